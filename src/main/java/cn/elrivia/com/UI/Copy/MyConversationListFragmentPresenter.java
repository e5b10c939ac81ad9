/*
 * Contract for a conversation-list presenter with a single menu action.
 */
package cn.elrivia.com.UI.Copy;

public interface MyConversationListFragmentPresenter {

    void showMenu();
}
