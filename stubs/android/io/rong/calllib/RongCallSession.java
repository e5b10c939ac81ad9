// Stand-in for the RongCloud call SDK's RongCallSession: ids and clock times of one call.
package io.rong.calllib;

import io.rong.imlib.model.Conversation;

public class RongCallSession {
    private final String callId;
    private final Conversation.ConversationType conversationType;
    private final String targetId;
    private final String selfUserId;
    final RongCallCommon.CallMediaType mediaType;
    private final long startTime;
    long activeTime;
    long endTime;

    RongCallSession(String callId, Conversation.ConversationType conversationType, String targetId, String selfUserId,
                    RongCallCommon.CallMediaType mediaType, long startTime) {
        this.callId = callId;
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.selfUserId = selfUserId;
        this.mediaType = mediaType;
        this.startTime = startTime;
    }

    public String getCallId() {
        return callId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    /** The peer of a single call, the group of a multi call. */
    public String getTargetId() {
        return targetId;
    }

    public String getSelfUserId() {
        return selfUserId;
    }

    /** Every call here is started by this user. */
    public String getCallerUserId() {
        return selfUserId;
    }

    public String getInviterUserId() {
        return selfUserId;
    }

    public long getStartTime() {
        return startTime;
    }

    /** When the call was connected; 0 if it never was. */
    public long getActiveTime() {
        return activeTime;
    }

    /** When the call ended; 0 while it runs. */
    public long getEndTime() {
        return endTime;
    }
}
