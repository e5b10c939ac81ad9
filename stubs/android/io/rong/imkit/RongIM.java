// Stand-in for the RongCloud IM kit's RongIM: the kit's entry point over the in-process RongIMClient, with the user and group info caches.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imkit.model.GroupUserInfo;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public class RongIM {

    public interface ConversationClickListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String targetId);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String targetId);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLongClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link, Message message);
    }

    public interface OnSendMessageListener {
        Message onSend(Message message);

        boolean onSent(Message message, SentMessageErrorCode sentMessageErrorCode);
    }

    public enum SentMessageErrorCode { NOT_IN_CHATROOM, NOT_IN_DISCUSSION, NOT_IN_GROUP, REJECTED_BY_BLACKLIST }

    private static RongIM instance;
    private static ConversationClickListener conversationClickListener;

    private final RongIMClient client = RongIMClient.getInstance();
    private final Map<String, UserInfo> userInfos = new HashMap<>();
    private final Map<String, Group> groups = new HashMap<>();
    private final Map<String, GroupUserInfo> groupUserInfos = new HashMap<>();
    private RongIMClient.OnReceiveMessageListener receiveListener;

    private RongIM() {
        // a received message goes to the extension modules, then to the app's listener
        client.setOnReceiveMessageListener((message, left) -> {
            for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
                module.onReceivedMessage(message);
            }
            RongIMClient.OnReceiveMessageListener listener = receiveListener;
            return listener != null && listener.onReceived(message, left);
        });
    }

    public static synchronized RongIM getInstance() {
        if (instance == null) {
            instance = new RongIM();
        }
        return instance;
    }

    /** In process there is no cloud, so the app key is not checked. */
    public static void init(Context context, String appKey) {
        getInstance();
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        getInstance().receiveListener = listener;
    }

    public static void setConversationClickListener(ConversationClickListener listener) {
        conversationClickListener = listener;
    }

    /** See RongIMClient for the token's form; connecting in process needs no time limit. */
    public static void connect(String token, int timeLimit, RongIMClient.ConnectCallback callback) {
        getInstance();
        RongIMClient.getInstance().connect(token, callback);
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        RongIMClient.getInstance().setConnectionStatusListener(listener);
    }

    public String getCurrentUserId() {
        return client.getCurrentUserId();
    }

    /**
     * The callback runs before this method returns and always gets onSuccess with the store's
     * result; the SDK instead answers through the callback later and can call onError.
     */
    public void removeConversation(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        boolean removed = client.removeConversation(type, targetId);
        if (callback != null) {
            callback.onSuccess(removed);
        }
    }

    /**
     * This stub hands true to onSuccess whatever the store did and never calls onError, unlike the
     * SDK, which reports the outcome of the request.
     */
    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean top, RongIMClient.ResultCallback<Boolean> callback) {
        client.setConversationToTop(type, targetId, top);
        if (callback != null) {
            callback.onSuccess(true);
        }
    }

    /** Stores a message as sent by the current user, without sending it. */
    public void insertOutgoingMessage(Conversation.ConversationType type, String targetId, Message.SentStatus sentStatus,
                                      MessageContent content, long sentTime, RongIMClient.ResultCallback<Message> callback) {
        Message message = client.insertMessage(type, targetId, client.getCurrentUserId(), Message.MessageDirection.SEND,
                sentStatus, true, content, sentTime);
        if (callback != null) {
            callback.onSuccess(message);
        }
    }

    /** Stores a message as received from senderUserId, without calling the receive listener. */
    public void insertIncomingMessage(Conversation.ConversationType type, String targetId, String senderUserId, Message.ReceivedStatus receivedStatus,
                                      MessageContent content, long sentTime, RongIMClient.ResultCallback<Message> callback) {
        Message message = client.insertMessage(type, targetId, senderUserId, Message.MessageDirection.RECEIVE,
                Message.SentStatus.SENT, receivedStatus.isRead(), content, sentTime);
        if (callback != null) {
            callback.onSuccess(message);
        }
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        UserInfo old;
        synchronized (this) {
            old = userInfos.put(userInfo.getUserId(), userInfo);
        }
        namesChanged(old == null ? null : old.getName(), userInfo.getName());
    }

    public void refreshGroupInfoCache(Group group) {
        Group old;
        synchronized (this) {
            old = groups.put(group.getId(), group);
        }
        namesChanged(old == null ? null : old.getName(), group.getName());
    }

    public void refreshGroupUserInfoCache(GroupUserInfo groupUserInfo) {
        GroupUserInfo old;
        synchronized (this) {
            old = groupUserInfos.put(groupUserInfo.getGroupId() + "/" + groupUserInfo.getUserId(), groupUserInfo);
        }
        namesChanged(old == null ? null : old.getNickname(), groupUserInfo.getNickname());
    }

    public void startPrivateChat(Context context, String targetId, String title) {
        startConversation(context, Conversation.ConversationType.PRIVATE, targetId, title);
    }

    public void startGroupChat(Context context, String targetId, String title) {
        startConversation(context, Conversation.ConversationType.GROUP, targetId, title);
    }

    /** Opens the app's conversation screen: VIEW rong://<package>/conversation/<type>?targetId=..&title=.. */
    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        Uri uri = Uri.parse("rong://" + context.getPackageName()).buildUpon()
                .appendPath("conversation").appendPath(type.name().toLowerCase(Locale.ROOT))
                .appendQueryParameter("targetId", targetId).appendQueryParameter("title", title).build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Tells the observer the unread count of those conversation types now and whenever it changes. */
    public void addUnReadMessageCountChangedObserver(final IUnReadMessageObserver observer, final Conversation.ConversationType... types) {
        final int[] last = {client.getUnreadCount(types)};
        observer.onCountChanged(last[0]);
        client.addChangeListener(message -> {
            int count = client.getUnreadCount(types);
            if (count != last[0]) {
                last[0] = count;
                observer.onCountChanged(count);
            }
        });
    }

    // The members below serve the stand-in's own kit views.

    public static ConversationClickListener getConversationClickListener() {
        return conversationClickListener;
    }

    /**
     * The shown name of a conversation (userId null) or of a sender in it, from the caches; the id
     * itself when nothing is cached.
     */
    public synchronized String getName(Conversation.ConversationType type, String targetId, String userId) {
        String name = null;
        if (userId == null && type == Conversation.ConversationType.GROUP) {
            Group group = groups.get(targetId);
            name = group == null ? null : group.getName();
            userId = targetId;
        } else if (userId == null) {
            userId = targetId;
        } else if (type == Conversation.ConversationType.GROUP) {
            GroupUserInfo member = groupUserInfos.get(targetId + "/" + userId);
            name = member == null ? null : member.getNickname();
        }
        if (name == null && userId != null) {
            UserInfo user = userInfos.get(userId);
            name = user == null ? null : user.getName();
        }
        return name != null ? name : userId != null ? userId : "";
    }

    private void namesChanged(String oldName, String newName) {
        if (!Objects.equals(oldName, newName)) {
            client.notifyChanged();
        }
    }
}
