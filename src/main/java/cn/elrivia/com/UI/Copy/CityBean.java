package cn.elrivia.com.UI.Copy;

/**
 * One contacts row: display name, avatar, the IM id a tap chats with, the server id of the
 * user/doctor/group, and whether the row is a group.
 */
public class CityBean {
    private String city;
    private String headimg;
    private String rongId;
    private String id;
    private boolean isGroup;

    public CityBean(String city, String headimg, String rongId, String id, boolean isGroup) {
        this.city = city;
        this.headimg = headimg;
        this.rongId = rongId;
        this.id = id;
        this.isGroup = isGroup;
    }

    public String getCity() {
        return city;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getRongId() {
        return rongId;
    }

    public boolean isGroup() {
        return isGroup;
    }
}
