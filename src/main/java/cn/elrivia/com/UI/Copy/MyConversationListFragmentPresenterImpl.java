/*
 * Holds the conversation-list view given to its constructor; it declares no other members and
 * implements no interface.
 */
package cn.elrivia.com.UI.Copy;

public class MyConversationListFragmentPresenterImpl {
        private MyConverstationListFragmentView mMyConverstationListFragmentView;

    public MyConversationListFragmentPresenterImpl(MyConverstationListFragmentView myConverstationListFragmentView) {
        mMyConverstationListFragmentView = myConverstationListFragmentView;
    }

}
