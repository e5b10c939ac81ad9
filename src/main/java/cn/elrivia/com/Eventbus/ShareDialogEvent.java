package cn.elrivia.com.Eventbus;

/**
 * Asks for the share dialog with what a web page wants shared (posted by WebViewHelp.share).
 */
public class ShareDialogEvent {

    private String title;
    private String url;
    private String content;
    private String imgurl;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }
}
