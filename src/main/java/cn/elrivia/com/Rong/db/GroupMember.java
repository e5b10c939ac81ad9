/*
 * Record of one member of a group chat, holding the group and user ids, the name, the portrait and
 * a per-group display name; SealUserInfoManager writes and reads it row by row.
 */
package cn.elrivia.com.Rong.db;

import android.net.Uri;

/**
 * A member of a group chat kept in the local store (SealUserInfoManager).
 */
public class GroupMember {
    private String groupId;
    private String userId;
    private String name;
    private Uri portraitUri;
    private String displayName;

    /**
     * The group id and user id together form the store's key, so adding the same pair again
     * replaces the row.
     */
    public GroupMember(String groupId, String userId, String name, Uri portraitUri, String displayName) {
        this.groupId = groupId;
        this.userId = userId;
        this.name = name;
        this.portraitUri = portraitUri;
        this.displayName = displayName;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public Uri getPortraitUri() {
        return portraitUri;
    }

    public String getDisplayName() {
        return displayName;
    }
}
