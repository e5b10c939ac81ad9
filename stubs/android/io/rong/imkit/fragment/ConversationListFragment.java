// Stand-in for the RongCloud IM kit's ConversationListFragment: the list of conversations of every type; a tap opens one.
package io.rong.imkit.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import io.rong.imkit.RongIM;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.List;
import java.util.function.Consumer;

/**
 * Shows what getConversationList hands its callback, through the adapter of onResolveAdapter. A new
 * or inserted message goes to onEventMainThread, which reloads if shouldUpdateConversation agrees;
 * other changes of the store reload at once.
 */
public class ConversationListFragment extends Fragment {
    private ConversationListAdapter adapter;
    private final Consumer<Message> changeListener = message -> {
        if (message != null) {
            onEventMainThread(message);
        } else {
            load(true);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(requireContext());
        adapter = onResolveAdapter(requireContext());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            Conversation conversation = adapter.getItem(position);
            RongIM.getInstance().startConversation(view.getContext(), conversation.getConversationType(), conversation.getTargetId(),
                    RongIM.getInstance().getName(conversation.getConversationType(), conversation.getTargetId(), null));
        });
        RongIMClient.getInstance().addChangeListener(changeListener);
        load(false);
        return list;
    }

    @Override
    public void onDestroyView() {
        RongIMClient.getInstance().removeChangeListener(changeListener);
        super.onDestroyView();
    }

    public void onEventMainThread(Message message) {
        // no conversation is muted here, so the notification status is always 0
        if (shouldUpdateConversation(message, 0)) {
            load(true);
        }
    }

    /** Loads the conversations of those types; isEvent is true for a reload after a change. */
    public void getConversationList(Conversation.ConversationType[] conversationTypes,
                                    final IHistoryDataResultCallback<List<Conversation>> callback, boolean isEvent) {
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                callback.onResult(conversations);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                callback.onError();
            }
        }, conversationTypes);
    }

    public boolean shouldUpdateConversation(Message message, int notificationStatus) {
        return true;
    }

    public ConversationListAdapter onResolveAdapter(Context context) {
        return new ConversationListAdapter(context);
    }

    private void load(boolean isEvent) {
        getConversationList(Conversation.ConversationType.values(), new IHistoryDataResultCallback<List<Conversation>>() {
            @Override
            public void onResult(List<Conversation> conversations) {
                adapter.clear();
                adapter.addAll(conversations);
            }

            @Override
            public void onError() {
            }
        }, isEvent);
    }
}
