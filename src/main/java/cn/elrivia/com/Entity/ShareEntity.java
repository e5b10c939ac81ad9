/*
 * Read-only title, url, content and image address; ShareDialogEvent holds the same four values
 * only through setters, so moving one into the other takes four set calls.
 */
package cn.elrivia.com.Entity;

/**
 * 网页分享参数 (JSON passed by the page to WebViewHelp).
 */
public class ShareEntity {

    private String title;
    private String url;
    private String content;
    private String imgurl;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    public String getImgurl() {
        return imgurl;
    }
}
