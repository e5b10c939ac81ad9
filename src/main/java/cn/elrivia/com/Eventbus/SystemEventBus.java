/*
 * Event object for one received push message: title, body, extras, a show flag, and category, type
 * and article id strings. All fields are filled together through the constructor. The getters for
 * category, type, article id and extras return an empty string instead of null, while title and
 * body can come back null.
 */
package cn.elrivia.com.Eventbus;

public class SystemEventBus {     // 推送接收消息
    private String title;
    private String body;
    private String extras;
    private boolean isShow;
    private String category;    // 类型  0=> 系统消息 1=>内容消息 2=>病例消息 3=>自定义键值对(type字段) 4 => 发起随访   extras 为id
    private String type;        // type 类型 0=>视频 传入视频id 1=>图文
    private String article_id;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getCategory() {
        // Because of this empty-string fallback, callers can compare the result with equals
        // without a null check.
        return category == null ? "":category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getType() {
        return type == null ? "":type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getArticle_id() {
        return article_id == null ? "":article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public String getExtras() {
        return extras == null ? "":extras;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    /**
     * The parameter order differs from the field order: isShow comes third and extras fourth, so
     * match positions carefully when calling.
     */
    public SystemEventBus(String title, String body, boolean isShow, String extras, String category, String type,
                          String article_id) {
        this.title = title;
        this.body = body;
        this.isShow = isShow;
        this.extras = extras;
        this.category = category;
        this.article_id = article_id;
        this.type = type;
    }
}
