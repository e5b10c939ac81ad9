// Stand-in for the RongCloud IM SDK's Message: one stored message of the in-process store.
package io.rong.imlib.model;

public class Message {
    /**
     * Only SENT and FAILED exist here; the SDK's SentStatus also has SENDING, RECEIVED and READ,
     * among others.
     */
    public enum SentStatus { SENT, FAILED }

    public enum MessageDirection { SEND, RECEIVE }

    /** Flags of a received message; bit 1 set means already read. */
    public static class ReceivedStatus {
        private final int flag;

        public ReceivedStatus(int flag) {
            this.flag = flag;
        }

        /**
         * Only the read bit is tested here; the SDK's ReceivedStatus also tests other bits, such
         * as listened.
         */
        public boolean isRead() {
            return (flag & 1) != 0;
        }
    }

    private final int messageId;
    private final Conversation.ConversationType conversationType;
    private final String targetId;
    private final String senderUserId;
    private final MessageDirection messageDirection;
    private final SentStatus sentStatus;
    private final MessageContent content;
    private final long sentTime;

    public Message(int messageId, Conversation.ConversationType conversationType, String targetId, String senderUserId,
                   MessageDirection messageDirection, SentStatus sentStatus, MessageContent content, long sentTime) {
        this.messageId = messageId;
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.senderUserId = senderUserId;
        this.messageDirection = messageDirection;
        this.sentStatus = sentStatus;
        this.content = content;
        this.sentTime = sentTime;
    }

    public int getMessageId() {
        return messageId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public MessageDirection getMessageDirection() {
        return messageDirection;
    }

    /** Received messages carry SENT (their sender's send succeeded). */
    public SentStatus getSentStatus() {
        return sentStatus;
    }

    public MessageContent getContent() {
        return content;
    }

    public long getSentTime() {
        return sentTime;
    }
}
