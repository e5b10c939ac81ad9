// Stand-in for the RongCloud call kit's RongCallKit: starts calls on the stand-in RongCallClient.
package io.rong.callkit;

import android.content.Context;

import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.Collections;

public class RongCallKit {
    public enum CallMediaType { CALL_MEDIA_TYPE_AUDIO, CALL_MEDIA_TYPE_VIDEO }

    private static RongCallCustomerHandlerListener customerHandlerListener;

    /**
     * Unlike the call kit, which opens its call screen, this starts the call on the client
     * directly; the client's dialog shows only for an Activity context.
     */
    public static void startSingleCall(Context context, String targetId, CallMediaType mediaType) {
        RongCallClient.getInstance().startCall(context, Conversation.ConversationType.PRIVATE, targetId,
                Collections.singletonList(targetId), media(mediaType));
    }

    /** A call in the conversation (type, targetId) that invites userIds. */
    public static void startMultiCall(Context context, Conversation.ConversationType conversationType, String targetId,
                                      CallMediaType mediaType, ArrayList<String> userIds) {
        RongCallClient.getInstance().startCall(context, conversationType, targetId, userIds, media(mediaType));
    }

    public static void setCustomerHandlerListener(RongCallCustomerHandlerListener listener) {
        customerHandlerListener = listener;
    }

    /** Used by RongCallClient to report connects and ends. */
    public static RongCallCustomerHandlerListener getCustomerHandlerListener() {
        return customerHandlerListener;
    }

    private static RongCallCommon.CallMediaType media(CallMediaType mediaType) {
        return mediaType == CallMediaType.CALL_MEDIA_TYPE_VIDEO ? RongCallCommon.CallMediaType.VIDEO : RongCallCommon.CallMediaType.AUDIO;
    }
}
