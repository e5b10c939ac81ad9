/*
 * Notification payload with category, type, article id, an unbind flag, a refresh marker, a system
 * notice and a system-message marker. The getters for category, type, article id and refresh turn
 * a null field into an empty string, so callers can call equals on those results without a null
 * check. The system notice and system-message getters return null when the field is unset.
 */
package cn.elrivia.com.Entity;

public class NotifyShowEntity {

    private String category;
    private String type;
    private String article_id;
    /**
     * Capitalised field name; the setter's lowercase parameter means the assignment reaches it
     * without this.
     */
    private boolean Unbind;
    private String refresh;
    private String system_notice;
    private String isSystemMessage;

    public String getCategory() {
        // The equals("") branch returns the same empty value the field holds, so only the null
        // case changes the result.
        if (category == null || category.equals("")) {
            return "";
        }
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getType() {
        if (type == null || type.equals("")) {
            return "";
        }
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getArticle_id() {
        if (article_id == null || article_id.equals("")) {
            return "";
        }
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public boolean isUnbind() {

        return Unbind;
    }

    public void setUnbind(boolean unbind) {
        Unbind = unbind;
    }

    /**
     * Only null is mapped here; an empty string passes through as itself.
     */
    public String getRefresh() {
        if (refresh == null) {
            return "";
        }
        return refresh;
    }

    public void setRefresh(String refresh) {
        this.refresh = refresh;
    }

    public String getSystem_notice() {
        return system_notice;
    }

    public void setSystem_notice(String system_notice) {
        this.system_notice = system_notice;
    }

    public String getIsSystemMessage() {
        return isSystemMessage;
    }

    public void setIsSystemMessage(String isSystemMessage) {
        this.isSystemMessage = isSystemMessage;
    }
}
