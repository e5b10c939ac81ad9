/*
 * RongIM conversation list fragment that loads conversations itself, prunes some of them and
 * renders rows with ConversationListAdapterEx. getConversationList asks RongIMClient for the
 * requested conversation types, asks RongIM to delete every conversation whose target id contains
 * "T", and hands the list to the callback. shouldUpdateConversation lets every incoming message
 * refresh the list. Incoming messages are also passed on unchanged to the base handler.
 */
package cn.elrivia.com.UI.Copy;

import android.content.Context;

import cn.elrivia.com.Rong.ConversationListAdapterEx;
import cn.elrivia.com.Utils.log.LogUtil;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imkit.fragment.IHistoryDataResultCallback;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

public class OverConversationListFragment extends ConversationListFragment {

    private List<Conversation> customConversationList = new ArrayList<>();



    @Override

    public void onEventMainThread(Message message) {
        message.getConversationType();
        message.getTargetId();
        super.onEventMainThread(message);
    }

    @Override
    public void getConversationList(Conversation.ConversationType[] conversationTypes, final IHistoryDataResultCallback<List<Conversation>> callback, boolean isEvent) {
        // The conversations of those types are fetched once here and passed to callback.
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                // When either is null the method returns without calling back, so the base
                // fragment gets neither a result nor an error.
                if (callback == null || conversations == null) {
                    return;
                }
                for (Conversation conversation : conversations) {

                    LogUtil.e("OverConversation" + conversation.getTargetId());
                    // 目标 id 含 "T" 的会话从列表中移除
                    if (conversation.getTargetId().contains("T")) {


                        RongIM.getInstance().removeConversation(conversation.getConversationType(), conversation.getTargetId(), new RongIMClient.ResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean aBoolean) {
                                LogUtil.e("OverConversation" + aBoolean);
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {

                            }
                        });


                    }
                }
                // The list is passed on unchanged, so it still includes the conversations whose
                // removal was just requested.
                callback.onResult(conversations);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (callback != null) {
                    callback.onError();
                }
            }
        }, conversationTypes);


    }

    @Override
    public boolean shouldUpdateConversation(Message message, int notificationStatus) {
        LogUtil.e("OverConversation" + message.getTargetId());
        message.getTargetId();
        // Returning true for every message and notification status means no incoming message is
        // kept out of list updates.
        return true;
    }

    @Override
    public ConversationListAdapter onResolveAdapter(Context context) {
        return new ConversationListAdapterEx(context);
    }

}
