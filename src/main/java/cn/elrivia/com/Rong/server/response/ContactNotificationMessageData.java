package cn.elrivia.com.Rong.server.response;

/**
 * The JSON "extra" of a contact notification (friend request accepted): who accepted it.
 */
public class ContactNotificationMessageData {
    private String sourceUserNickname;

    public String getSourceUserNickname() {
        return sourceUserNickname;
    }

    public void setSourceUserNickname(String sourceUserNickname) {
        this.sourceUserNickname = sourceUserNickname;
    }
}
