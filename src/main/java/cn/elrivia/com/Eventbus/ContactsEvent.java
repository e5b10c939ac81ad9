/*
 * Event that carries two contact lists from a ContactListEntity result: friend entries and home
 * entries. The setters store the list references exactly as passed, so the sender and every
 * subscriber share the same list objects.
 */
package cn.elrivia.com.Eventbus;

import cn.elrivia.com.Entity.ContactListEntity;

import java.util.List;

public class ContactsEvent {

    /**
     * Stays null until its setter runs, and the getter then returns it unchanged.
     */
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
