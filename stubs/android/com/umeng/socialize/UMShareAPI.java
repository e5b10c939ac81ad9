// Stand-in for the Umeng share SDK's UMShareAPI: a sign-in service, so no platform is asked; it completes through the app's listener.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;

/**
 * getPlatformInfo completes (action 2) with a stand-in profile of this device's account on the
 * platform (a uid kept per platform), so the app's binding goes on to its server; deleteOauth drops
 * the local authorization and completes (action 1). Callbacks run at once, on the calling thread.
 */
public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private final HashMap<SHARE_MEDIA, String> uids = new HashMap<>();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        String uid = uids.get(platform);
        if (uid == null) {
            uid = java.util.UUID.randomUUID().toString().replace("-", "");
            uids.put(platform, uid);
        }
        HashMap<String, String> profile = new HashMap<>();
        profile.put("uid", uid);
        profile.put("name", platform + "用户");
        profile.put("iconurl", "");
        profile.put("gender", "男");
        listener.onComplete(platform, 2, profile);
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        listener.onComplete(platform, 1, new HashMap<>());
    }

    /** No platform screen is ever opened, so no result is waited for. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void release() {
    }
}
