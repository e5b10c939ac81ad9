/*
 * Event that carries one id string, set by the sender before posting.
 */
package cn.elrivia.com.Eventbus;

public class ContactsDetailRfreshEvent {

    //  刷新联系人详情页面
    String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
