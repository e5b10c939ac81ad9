// Stand-in for the RongCloud call SDK's CallSTerminateMessage: the summary message a finished call leaves in its conversation.
package io.rong.calllib.message;

import io.rong.calllib.RongCallCommon;
import io.rong.imlib.model.MessageContent;

public class CallSTerminateMessage extends MessageContent {
    private final RongCallCommon.CallMediaType mediaType;

    /** Built by RongCallClient when a call ends. */
    public CallSTerminateMessage(RongCallCommon.CallMediaType mediaType) {
        this.mediaType = mediaType;
    }

    public RongCallCommon.CallMediaType getMediaType() {
        return mediaType;
    }

    @Override
    public String toString() {
        return mediaType == RongCallCommon.CallMediaType.VIDEO ? "[视频通话]" : "[语音通话]";
    }
}
