// Stand-in for the RongCloud IM kit's ConversationFragment: a conversation's messages and its input bar, built in code.
package io.rong.imkit.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.plugin.ImagePlugin;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.util.Locale;
import java.util.function.Consumer;

/**
 * The conversation is the one the hosting activity was opened for:
 * rong://&lt;package&gt;/conversation/&lt;private|group|system&gt;?targetId=.. in its intent data. The
 * input bar has the app's id rc_extension. A tap on a message goes to the ConversationClickListener's
 * onMessageClick; the messages shown while the fragment is resumed count as read.
 */
public class ConversationFragment extends Fragment {
    private Conversation.ConversationType conversationType;
    private String targetId;
    private ArrayAdapter<Message> adapter;
    private final Consumer<Message> changeListener = message -> refresh();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Uri data = requireActivity().getIntent().getData();
        if (data != null) {
            conversationType = Conversation.ConversationType.valueOf(data.getLastPathSegment().toUpperCase(Locale.ROOT));
            targetId = data.getQueryParameter("targetId");
        }
        Context context = requireContext();
        adapter = new ArrayAdapter<Message>(context, android.R.layout.simple_list_item_1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                Message message = getItem(position);
                view.setGravity(message.getMessageDirection() == Message.MessageDirection.SEND ? Gravity.END : Gravity.START);
                view.setText(RongIM.getInstance().getName(conversationType, targetId, message.getSenderUserId()) + ": " + message.getContent()
                        + (message.getSentStatus() == Message.SentStatus.FAILED ? "（发送失败）" : ""));
                return view;
            }
        };
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        list.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        list.setOnItemClickListener((parent, view, position, id) -> {
            RongIM.ConversationClickListener listener = RongIM.getConversationClickListener();
            if (listener != null) {
                listener.onMessageClick(view.getContext(), view, adapter.getItem(position));
            }
        });
        RongExtension extension = new RongExtension(this, conversationType, targetId);
        extension.setId(getResources().getIdentifier("rc_extension", "id", context.getPackageName()));
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(extension, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        RongIMClient.getInstance().addChangeListener(changeListener);
        refresh();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onDestroyView() {
        RongIMClient.getInstance().removeChangeListener(changeListener);
        super.onDestroyView();
    }

    /** Called by the input bar's send button: sends the text into this conversation. */
    public void onSendToggleClick(View v, String text) {
        // This stub sends straight through RongIMClient, so an OnSendMessageListener never sees
        // the message; in the kit, a send from the input bar goes through RongIM, whose listener
        // can change or drop it.
        RongIMClient.getInstance().sendMessage(conversationType, targetId, TextMessage.obtain(text));
    }

    public String getTargetId() {
        return targetId;
    }

    /** Sends the image picked for ImagePlugin into this conversation. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ImagePlugin.REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            RongIMClient.getInstance().sendMessage(conversationType, targetId, ImageMessage.obtain(data.getData(), data.getData(), true));
        }
    }

    private void refresh() {
        adapter.clear();
        adapter.addAll(RongIMClient.getInstance().getMessages(conversationType, targetId));
        if (isResumed()) {
            RongIMClient.getInstance().clearUnread(conversationType, targetId);
        }
    }
}
