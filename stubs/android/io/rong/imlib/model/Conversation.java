// Stand-in for the RongCloud IM SDK's Conversation: a snapshot of one conversation of the in-process store.
package io.rong.imlib.model;

public class Conversation {
    public enum ConversationType { PRIVATE, GROUP, SYSTEM }

    private final ConversationType conversationType;
    private final String targetId;
    private final int unreadMessageCount;
    private final boolean top;
    private final Message latestMessage;

    public Conversation(ConversationType conversationType, String targetId, int unreadMessageCount, boolean top, Message latestMessage) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.unreadMessageCount = unreadMessageCount;
        this.top = top;
        this.latestMessage = latestMessage;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public boolean isTop() {
        return top;
    }

    /** null while the conversation holds no message (e.g. only pinned). */
    public Message getLatestMessage() {
        return latestMessage;
    }
}
