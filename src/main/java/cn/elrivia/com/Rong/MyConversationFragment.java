/*
 * Supplies the messagefragment layout to BaseFragment and performs no extra setup when init runs.
 */
package cn.elrivia.com.Rong;

import android.os.Bundle;

import cn.elrivia.com.R;
import cn.elrivia.com.Rong.base.BaseFragment;

public class MyConversationFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.messagefragment;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }
}
