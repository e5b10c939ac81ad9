// Stand-in for the RongCloud IM kit's ConversationListAdapter: rows of conversations (name, unread count, last message).
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

public class ConversationListAdapter extends ArrayAdapter<Conversation> {

    public ConversationListAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are text only, in the platform's two-line item; the kit's own adapter inflates its
        // own row layout with portraits.
        View view = super.getView(position, convertView, parent);
        Conversation conversation = getItem(position);
        int unread = conversation.getUnreadMessageCount();
        ((TextView) view.findViewById(android.R.id.text1)).setText((conversation.isTop() ? "[置顶] " : "")
                + RongIM.getInstance().getName(conversation.getConversationType(), conversation.getTargetId(), null)
                + (unread > 0 ? " (" + unread + ")" : ""));
        ((TextView) view.findViewById(android.R.id.text2)).setText(conversation.getLatestMessage() == null
                ? "" : String.valueOf(conversation.getLatestMessage().getContent()));
        return view;
    }
}
