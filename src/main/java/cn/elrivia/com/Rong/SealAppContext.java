package cn.elrivia.com.Rong;

import android.content.Context;

import cn.elrivia.com.Rong.utils.SealUserInfoManager;

/**
 * IM setup that App.initSdk runs after RongIM.init: opens the local friends/groups store that the
 * message listeners read and fill.
 */
public class SealAppContext {

    public static void init(Context context) {
        SealUserInfoManager.init(context);
    }
}
