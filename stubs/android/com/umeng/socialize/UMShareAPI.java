// Stand-in for the Umeng share SDK's UMShareAPI: a sign-in service, so no platform is asked; it completes through the app's listener.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * getPlatformInfo completes (action 2) with a stand-in profile of this device's account on the
 * platform (a uid kept per platform), so the app's binding goes on to its server; deleteOauth
 * completes (action 1). Like the platform's answer, the callbacks come later, on the main thread.
 */
public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private final HashMap<SHARE_MEDIA, String> uids = new HashMap<>();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        String uid = uids.get(platform);
        if (uid == null) {
            uid = UUID.randomUUID().toString().replace("-", "");
            uids.put(platform, uid);
        }
        HashMap<String, String> profile = new HashMap<>();
        profile.put("uid", uid);
        profile.put("name", platform + "用户");
        profile.put("iconurl", "");
        profile.put("gender", "男");
        answer(platform, listener, 2, profile);
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, listener, 1, new HashMap<>());
    }

    private static void answer(final SHARE_MEDIA platform, final UMAuthListener listener, final int action, final Map<String, String> data) {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(platform);
            listener.onComplete(platform, action, data);
        });
    }

    /** No platform screen is ever opened, so no result is waited for. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void release() {
    }
}
