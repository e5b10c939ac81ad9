package cn.elrivia.com.Rong;

import android.content.Context;

import io.rong.imkit.widget.adapter.ConversationListAdapter;

/**
 * Adapter of the app's conversation list (OverConversationListFragment); rows as the IM kit's.
 */
public class ConversationListAdapterEx extends ConversationListAdapter {

    public ConversationListAdapterEx(Context context) {
        super(context);
    }
}
