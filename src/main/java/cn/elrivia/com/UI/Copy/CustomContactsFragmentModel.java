/*
 * Contract for loading the friend list with a context and its hosting activity.
 */
package cn.elrivia.com.UI.Copy;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

public interface CustomContactsFragmentModel {
    /**
     * 初始化好友列表
     */
    void initData(Context context, FragmentActivity fragmentActivity);

}
