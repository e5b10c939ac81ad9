/*
 * What a presenter needs from the conversation-list screen: the fragment and its context.
 */
package cn.elrivia.com.UI.Copy;

import android.content.Context;

public interface MyConverstationListFragmentView {

    MyConversationListFragemnt getMyConversationListFragment();

    Context getContext();

}
