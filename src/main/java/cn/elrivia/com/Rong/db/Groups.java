package cn.elrivia.com.Rong.db;

/**
 * A group chat kept in the local store (SealUserInfoManager); role "1" marks a group the doctor
 * is a member of.
 */
public class Groups {
    private String groupsId;
    private String name;
    private String portraitUri;
    private String role;

    public Groups(String groupsId, String name, String portraitUri, String role) {
        this.groupsId = groupsId;
        this.name = name;
        this.portraitUri = portraitUri;
        this.role = role;
    }

    public String getGroupsId() {
        return groupsId;
    }

    public String getName() {
        return name;
    }

    public String getPortraitUri() {
        return portraitUri;
    }

    public String getRole() {
        return role;
    }
}
