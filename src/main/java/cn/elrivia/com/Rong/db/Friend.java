package cn.elrivia.com.Rong.db;

import android.net.Uri;

/**
 * A friend kept in the local store (SealUserInfoManager). Two friends are equal when their user
 * ids are, so a list can tell whether someone is already stored.
 */
public class Friend {
    private String userId;
    private String name;
    private Uri portraitUri;
    private String nameSpelling;

    public Friend(String userId, String name, Uri portraitUri) {
        this.userId = userId;
        this.name = name;
        this.portraitUri = portraitUri;
    }

    /**
     * Full form used for a contact accepted over IM; only the id, name, portrait and the name's
     * spelling are kept, the other values are not stored.
     */
    public Friend(String userId, String name, Uri portraitUri, String displayName, String region,
                  String phoneNumber, String status, Long timestamp, String nameSpelling,
                  String displayNameSpelling) {
        this(userId, name, portraitUri);
        this.nameSpelling = nameSpelling;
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

    public String getNameSpelling() {
        return nameSpelling;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Friend && userId != null && userId.equals(((Friend) o).userId);
    }

    @Override
    public int hashCode() {
        return userId == null ? 0 : userId.hashCode();
    }
}
