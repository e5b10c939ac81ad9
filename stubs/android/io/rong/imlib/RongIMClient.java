// Stand-in for the RongCloud IM SDK's RongIMClient: an in-process IM client that keeps conversations and messages in memory.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * The store behind RongIM. Nothing leaves the process: a sent message is stored as SENT while
 * connected (FAILED otherwise), and the cloud's part is played by {@link #deliverIncomingMessage}.
 * A connect token has the form "&lt;user id&gt;@&lt;anything&gt;": the user id is the text before the
 * first '@'; a token without one is refused. The connect result, the connection status and the
 * change listeners run posted on the main thread; result callbacks run at once.
 */
public class RongIMClient {

    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    /** The in-process store never fails, so no error is reported. */
    public enum ErrorCode {
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            CONNECTED(0, "连接成功"), CONNECTING(1, "连接中"), NETWORK_UNAVAILABLE(2, "网络不可用"),
            KICKED_OFFLINE_BY_OTHER_CLIENT(3, "用户账户在其他设备登录"), CONN_USER_BLOCKED(4, "用户被封禁");

            private final int value;
            private final String message;

            ConnectionStatus(int value, String message) {
                this.value = value;
                this.message = message;
            }

            public int getValue() {
                return value;
            }

            public String getMessage() {
                return message;
            }
        }

        void onChanged(ConnectionStatus connectionStatus);
    }

    public enum ConnectionErrorCode {
        TOKEN_INCORRECT(1);

        private final int value;

        ConnectionErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS
    }

    public static abstract class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        /** Called before onSuccess. */
        public void onDatabaseOpened(DatabaseOpenStatus status) {
        }
    }

    private static class Record {
        final ConversationType type;
        final String targetId;
        final List<Message> messages = new ArrayList<>();
        int unread;
        boolean top;

        Record(ConversationType type, String targetId) {
            this.type = type;
            this.targetId = targetId;
        }
    }

    private static final RongIMClient INSTANCE = new RongIMClient();

    private final Map<String, Record> conversations = new LinkedHashMap<>();
    private final List<Consumer<Message>> changeListeners = new CopyOnWriteArrayList<>();
    private Handler main;
    private String currentUserId;
    private OnReceiveMessageListener receiveListener;
    private ConnectionStatusListener statusListener;
    private int nextMessageId = 1;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public void getConversationList(ResultCallback<List<Conversation>> callback, ConversationType... types) {
        callback.onSuccess(conversations(types));
    }

    /**
     * The one way for the host or a test to act as the cloud: stores an unread message from
     * senderUserId in the conversation (type, targetId) - for PRIVATE the target is the peer, for
     * GROUP the group - then hands it to the receive listener on the calling thread, and returns it.
     * Throws IllegalStateException while no user is connected.
     */
    public static Message deliverIncomingMessage(ConversationType type, String targetId, String senderUserId, MessageContent content) {
        if (INSTANCE.getCurrentUserId() == null) {
            throw new IllegalStateException("RongIMClient is not connected");
        }
        Message message = INSTANCE.insertMessage(type, targetId, senderUserId, Message.MessageDirection.RECEIVE,
                Message.SentStatus.SENT, false, content, System.currentTimeMillis());
        OnReceiveMessageListener listener;
        synchronized (INSTANCE) {
            listener = INSTANCE.receiveListener;
        }
        if (listener != null) {
            listener.onReceived(message, 0);
        }
        return message;
    }

    // The members below serve the stand-in's own kit (RongIM, its fragments, the call kit).

    public void connect(String token, final ConnectCallback callback) {
        int at = token == null ? -1 : token.indexOf('@');
        final String userId = at > 0 ? token.substring(0, at) : null;
        post(() -> {
            if (userId == null) {
                callback.onError(ConnectionErrorCode.TOKEN_INCORRECT);
                return;
            }
            ConnectionStatusListener listener;
            synchronized (this) {
                // each user has a store of their own
                if (currentUserId != null && !currentUserId.equals(userId)) {
                    conversations.clear();
                }
                currentUserId = userId;
                listener = statusListener;
            }
            callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
            callback.onSuccess(userId);
            if (listener != null) {
                listener.onChanged(ConnectionStatusListener.ConnectionStatus.CONNECTED);
            }
            changed(null);
        });
    }

    public synchronized String getCurrentUserId() {
        return currentUserId;
    }

    public synchronized void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    public synchronized void setConnectionStatusListener(ConnectionStatusListener listener) {
        statusListener = listener;
    }

    /** Stores a message in time order, creating its conversation; an unread one counts as unread. */
    public Message insertMessage(ConversationType type, String targetId, String senderUserId, Message.MessageDirection direction,
                                 Message.SentStatus sentStatus, boolean read, MessageContent content, long sentTime) {
        Message message;
        synchronized (this) {
            message = new Message(nextMessageId++, type, targetId, senderUserId, direction, sentStatus, content, sentTime);
            Record record = record(type, targetId, true);
            int i = record.messages.size();
            while (i > 0 && record.messages.get(i - 1).getSentTime() > sentTime) {
                i--;
            }
            record.messages.add(i, message);
            if (!read) {
                record.unread++;
            }
        }
        changed(message);
        return message;
    }

    public Message sendMessage(ConversationType type, String targetId, MessageContent content) {
        String self = getCurrentUserId();
        return insertMessage(type, targetId, self, Message.MessageDirection.SEND,
                self != null ? Message.SentStatus.SENT : Message.SentStatus.FAILED, true, content, System.currentTimeMillis());
    }

    public synchronized List<Message> getMessages(ConversationType type, String targetId) {
        Record record = record(type, targetId, false);
        return record == null ? new ArrayList<>() : new ArrayList<>(record.messages);
    }

    /** Removes the conversation with its messages; false if there was none. */
    public boolean removeConversation(ConversationType type, String targetId) {
        boolean removed;
        synchronized (this) {
            removed = conversations.remove(key(type, targetId)) != null;
        }
        if (removed) {
            changed(null);
        }
        return removed;
    }

    public void setConversationToTop(ConversationType type, String targetId, boolean top) {
        synchronized (this) {
            record(type, targetId, true).top = top;
        }
        changed(null);
    }

    public void clearUnread(ConversationType type, String targetId) {
        boolean had;
        synchronized (this) {
            Record record = record(type, targetId, false);
            had = record != null && record.unread > 0;
            if (had) {
                record.unread = 0;
            }
        }
        if (had) {
            changed(null);
        }
    }

    public synchronized int getUnreadCount(ConversationType... types) {
        int count = 0;
        for (Record record : conversations.values()) {
            if (Arrays.asList(types).contains(record.type)) {
                count += record.unread;
            }
        }
        return count;
    }

    /** The listener runs posted on the main thread after each change, with the new message or null. */
    public void addChangeListener(Consumer<Message> listener) {
        changeListeners.add(listener);
    }

    public void removeChangeListener(Consumer<Message> listener) {
        changeListeners.remove(listener);
    }

    /** For the kit, when a cached name shown in its views has changed. */
    public void notifyChanged() {
        changed(null);
    }

    private synchronized List<Conversation> conversations(ConversationType... types) {
        List<Conversation> list = new ArrayList<>();
        for (Record record : conversations.values()) {
            if (Arrays.asList(types).contains(record.type)) {
                Message last = record.messages.isEmpty() ? null : record.messages.get(record.messages.size() - 1);
                list.add(new Conversation(record.type, record.targetId, record.unread, record.top, last));
            }
        }
        // pinned ones first, then the latest message first
        list.sort((a, b) -> a.isTop() != b.isTop() ? (a.isTop() ? -1 : 1) : Long.compare(time(b), time(a)));
        return list;
    }

    private static long time(Conversation conversation) {
        return conversation.getLatestMessage() == null ? 0 : conversation.getLatestMessage().getSentTime();
    }

    private Record record(ConversationType type, String targetId, boolean create) {
        Record record = conversations.get(key(type, targetId));
        if (record == null && create) {
            record = new Record(type, targetId);
            conversations.put(key(type, targetId), record);
        }
        return record;
    }

    private static String key(ConversationType type, String targetId) {
        return type + "/" + targetId;
    }

    private void changed(final Message message) {
        post(() -> {
            for (Consumer<Message> listener : changeListeners) {
                listener.accept(message);
            }
        });
    }

    private void post(Runnable runnable) {
        synchronized (this) {
            if (main == null) {
                main = new Handler(Looper.getMainLooper());
            }
        }
        main.post(runnable);
    }
}
