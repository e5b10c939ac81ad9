// Stand-in for the Umeng share SDK's ShareAction: a share service, so nothing leaves the device; it completes through the app's listener.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/** open() has no share panel: it reports onStart and onResult for the first listed platform. */
public class ShareAction {
    private SHARE_MEDIA[] platforms = new SHARE_MEDIA[0];
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    public ShareAction withMedia(UMWeb web) {
        return this;
    }

    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.platforms = platforms;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void open() {
        if (listener == null || platforms.length == 0) {
            return;
        }
        listener.onStart(platforms[0]);
        listener.onResult(platforms[0]);
    }
}
