/*
 * Bridges page JavaScript to the app. Each method is callable from the WebView's scripts and turns
 * the call into an EventBus post, so that subscribers close the page or open a share dialog.
 */
package cn.elrivia.com.Entity;

import android.webkit.JavascriptInterface;

import cn.elrivia.com.Eventbus.ShareDialogEvent;
import cn.elrivia.com.Eventbus.WebViewFinishEvent;
import cn.elrivia.com.Utils.log.LogUtil;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

public class WebViewHelp {

    @JavascriptInterface
    public void finish() {
        // The event carries no data, so the subscriber decides what finishing means.
        EventBus.getDefault().post(new WebViewFinishEvent());
    }

    @JavascriptInterface  // 分享
    public void share(String body) {

        LogUtil.e(body + "  ");
        // The body must be a JSON object whose keys match ShareEntity. Its title, url, content and
        // image url are then copied one by one into the posted event.
        ShareEntity shareEntity = new Gson().fromJson(body, ShareEntity.class);
        ShareDialogEvent shareDialogEvent = new ShareDialogEvent();
        shareDialogEvent.setTitle(shareEntity.getTitle());
        shareDialogEvent.setUrl(shareEntity.getUrl());
        shareDialogEvent.setContent(shareEntity.getContent());
        shareDialogEvent.setImgurl(shareEntity.getImgurl());
        EventBus.getDefault().post(shareDialogEvent);

    }
}
