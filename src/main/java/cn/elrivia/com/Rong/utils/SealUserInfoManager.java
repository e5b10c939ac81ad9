/*
 * Keeps friends, groups and group members in one SQLite database behind a single shared instance
 * that init creates once from the application context. Each add writes a row keyed by id and
 * replaces any row with the same key; each get reads rows back by column position into new model
 * objects. Portrait URIs are stored as text and turned back into Uri objects, with null staying
 * null.
 */
package cn.elrivia.com.Rong.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import cn.elrivia.com.Rong.db.Friend;
import cn.elrivia.com.Rong.db.GroupMember;
import cn.elrivia.com.Rong.db.Groups;

import java.util.ArrayList;
import java.util.List;

/**
 * Local store of the IM friends, groups and group members (SQLite database "sealuserinfo.db").
 * Opened by SealAppContext.init; adding an entry with a stored id replaces it.
 */
public class SealUserInfoManager extends SQLiteOpenHelper {
    /**
     * Null until init has run; getInstance returns this field as it is.
     */
    private static SealUserInfoManager sInstance;

    private SealUserInfoManager(Context context) {
        super(context, "sealuserinfo.db", null, 1);
    }

    public static void init(Context context) {
        if (sInstance == null) {
            // The application context keeps the helper from holding on to a screen; later calls to
            // init keep the first instance.
            sInstance = new SealUserInfoManager(context.getApplicationContext());
        }
    }

    public static SealUserInfoManager getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order matters: the getters read by index, so user_id is 0, name 1, portrait 2 and
        // name_spelling 3.
        db.execSQL("CREATE TABLE friend (user_id TEXT PRIMARY KEY, name TEXT, portrait TEXT, name_spelling TEXT)");
        db.execSQL("CREATE TABLE groups (groups_id TEXT PRIMARY KEY, name TEXT, portrait TEXT, role TEXT)");
        // The composite key lets one user belong to many groups, while the same user in the same
        // group maps to one row.
        db.execSQL("CREATE TABLE group_member (group_id TEXT, user_id TEXT, name TEXT, portrait TEXT, display_name TEXT, PRIMARY KEY (group_id, user_id))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Never null: empty when no friend is stored.
     */
    public List<Friend> getFriends() {
        List<Friend> list = new ArrayList<>();
        // Null columns select every column in table order, which the index reads below depend on.
        Cursor c = getReadableDatabase().query("friend", null, null, null, null, null, null);
        while (c.moveToNext()) {
            // Uses the long Friend form only to carry name_spelling; Friend does not keep the
            // other null arguments.
            list.add(new Friend(c.getString(0), c.getString(1), toUri(c.getString(2)), null, null, null, null, null, c.getString(3), null));
        }
        c.close();
        return list;
    }

    public void addFriend(Friend friend) {
        ContentValues v = new ContentValues();
        v.put("user_id", friend.getUserId());
        v.put("name", friend.getName());
        v.put("portrait", friend.getPortraitUri() == null ? null : friend.getPortraitUri().toString());
        v.put("name_spelling", friend.getNameSpelling());
        // With CONFLICT_REPLACE, adding a friend whose user_id is stored replaces the whole row,
        // including a null name spelling.
        getWritableDatabase().insertWithOnConflict("friend", null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public boolean isFriendsRelationship(String userId) {
        Cursor c = getReadableDatabase().query("friend", null, "user_id = ?", new String[]{userId}, null, null, null);
        // True when a row matches; user_id is the key, so at most one can.
        boolean found = c.moveToFirst();
        c.close();
        return found;
    }

    public List<Groups> getGroups() {
        List<Groups> list = new ArrayList<>();
        Cursor c = getReadableDatabase().query("groups", null, null, null, null, null, null);
        while (c.moveToNext()) {
            list.add(new Groups(c.getString(0), c.getString(1), c.getString(2), c.getString(3)));
        }
        c.close();
        return list;
    }

    public void addGroup(Groups groups) {
        ContentValues v = new ContentValues();
        v.put("groups_id", groups.getGroupsId());
        v.put("name", groups.getName());
        // The group portrait is kept as the plain string given, not as a Uri.
        v.put("portrait", groups.getPortraitUri());
        v.put("role", groups.getRole());
        getWritableDatabase().insertWithOnConflict("groups", null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public List<GroupMember> getGroupMembers(String groupId) {
        List<GroupMember> list = new ArrayList<>();
        Cursor c = getReadableDatabase().query("group_member", null, "group_id = ?", new String[]{groupId}, null, null, null);
        while (c.moveToNext()) {
            // An unknown group id gives an empty list.
            list.add(new GroupMember(c.getString(0), c.getString(1), c.getString(2), toUri(c.getString(3)), c.getString(4)));
        }
        c.close();
        return list;
    }

    public void addGroupMember(GroupMember member) {
        ContentValues v = new ContentValues();
        v.put("group_id", member.getGroupId());
        v.put("user_id", member.getUserId());
        v.put("name", member.getName());
        v.put("portrait", member.getPortraitUri() == null ? null : member.getPortraitUri().toString());
        v.put("display_name", member.getDisplayName());
        getWritableDatabase().insertWithOnConflict("group_member", null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Removes every member row of one group; other groups are untouched.
     */
    public void deleteGroupMembers(String groupId) {
        getWritableDatabase().delete("group_member", "group_id = ?", new String[]{groupId});
    }

    /**
     * Turns stored text back into a Uri, passing null through without parsing.
     */
    private static Uri toUri(String s) {
        return s == null ? null : Uri.parse(s);
    }
}
