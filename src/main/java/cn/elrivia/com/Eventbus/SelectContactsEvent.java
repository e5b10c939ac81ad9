/*
 * Has the same two list fields as ContactsEvent, but it is a separate, unrelated class. EventBus
 * therefore delivers it only to subscribers of SelectContactsEvent. The setters keep the caller's
 * list references, so changes to those lists show through the event.
 */
package cn.elrivia.com.Eventbus;

import cn.elrivia.com.Entity.ContactListEntity;

import java.util.List;

public class SelectContactsEvent {

    private  List<ContactListEntity.ResultBean.FriendBean> mFriendBeen;
    private  List<ContactListEntity.ResultBean.MyhomeBean> mMyhomeBeen;

    public List<ContactListEntity.ResultBean.FriendBean> getFriendBeen() {
        return mFriendBeen;
    }

    public void setFriendBeen(List<ContactListEntity.ResultBean.FriendBean> friendBeen) {
        mFriendBeen = friendBeen;
    }

    public List<ContactListEntity.ResultBean.MyhomeBean> getMyhomeBeen() {
        return mMyhomeBeen;
    }

    public void setMyhomeBeen(List<ContactListEntity.ResultBean.MyhomeBean> myhomeBeen) {
        mMyhomeBeen = myhomeBeen;
    }

}
