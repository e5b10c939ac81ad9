/*
 * Inflates the news tab and gives ClassFragment.setupTabs a video fragment and a picture-and-text
 * fragment, titled by mTitles in the same order.
 */
package cn.elrivia.com.UI;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import cn.elrivia.com.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Home tab 资讯: the video list and the picture-and-text news list as two tabs.
 */
public class NewsFragment extends Fragment {
    private String[] mTitles = {"视频", "图文"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new ShipinFragment());
        fragmentList.add(new TuwenFragment());
        // Uses getChildFragmentManager because the tab fragments are nested inside this fragment
        // and follow its lifecycle.
        ClassFragment.setupTabs(view, new ClassFragment.TabFragmentAdapter(fragmentList, mTitles, getChildFragmentManager()));
        return view;
    }
}
