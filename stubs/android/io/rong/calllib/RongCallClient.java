// Stand-in for the RongCloud call SDK's RongCallClient: calls need a device, so this only runs a call's life through the listeners.
package io.rong.calllib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import io.rong.callkit.RongCallCustomerHandlerListener;
import io.rong.callkit.RongCallKit;
import io.rong.calllib.message.CallSTerminateMessage;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.List;
import java.util.UUID;

/**
 * No media flows. A started call is outgoing at once and connected (the other side "answers") when
 * the main looper next runs; it ends on hangUpCall. Each step goes to the IRongCallListener and to
 * RongCallKit's customer handler, with times from the clock. When started from an Activity, a
 * dialog with a 挂断 (hang up) button stands in for the call screen. The end leaves a
 * CallSTerminateMessage in the call's conversation before the listeners hear of it.
 */
public class RongCallClient {
    private static final RongCallClient INSTANCE = new RongCallClient();

    private IRongCallListener listener;
    private RongCallSession session;
    private SurfaceView localVideo;
    private AlertDialog dialog;

    public static RongCallClient getInstance() {
        return INSTANCE;
    }

    public void setVoIPCallListener(IRongCallListener listener) {
        this.listener = listener;
    }

    /** The running call, or null. */
    public RongCallSession getCallSession() {
        return session;
    }

    /** No audio flows here. */
    public void setEnableLocalAudio(boolean enable) {
    }

    /** Used by RongCallKit: starts a call with the given users; refused while one runs. */
    public void startCall(Context context, Conversation.ConversationType conversationType, String targetId,
                          List<String> userIds, RongCallCommon.CallMediaType mediaType) {
        if (session != null) {
            if (listener != null) {
                listener.onError(RongCallCommon.CallErrorCode.BUSY);
            }
            return;
        }
        final RongCallSession call = new RongCallSession(UUID.randomUUID().toString(), conversationType, targetId,
                RongIMClient.getInstance().getCurrentUserId(), mediaType, System.currentTimeMillis());
        session = call;
        localVideo = mediaType == RongCallCommon.CallMediaType.VIDEO ? new SurfaceView(context) : null;
        if (context instanceof Activity) {
            dialog = new AlertDialog.Builder(context)
                    .setTitle(mediaType == RongCallCommon.CallMediaType.VIDEO ? "视频通话" : "语音通话")
                    .setMessage("正在呼叫 " + targetId)
                    .setCancelable(false)
                    .setNegativeButton("挂断", (d, which) -> hangUpCall())
                    .show();
        }
        if (listener != null) {
            listener.onCallOutgoing(call, localVideo);
            for (String userId : userIds) {
                listener.onRemoteUserInvited(userId, mediaType);
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (session != call) {
                return;
            }
            call.activeTime = System.currentTimeMillis();
            if (dialog != null) {
                dialog.setMessage("正在与 " + call.getTargetId() + " 通话");
            }
            if (listener != null) {
                listener.onCallConnected(call, localVideo);
            }
            RongCallCustomerHandlerListener handler = RongCallKit.getCustomerHandlerListener();
            if (handler != null) {
                handler.onCallConnected(call, localVideo);
            }
        });
    }

    public void hangUpCall(String callId) {
        if (session != null && session.getCallId().equals(callId)) {
            hangUpCall();
        }
    }

    public void hangUpCall() {
        RongCallSession call = session;
        if (call == null) {
            return;
        }
        session = null;
        call.endTime = System.currentTimeMillis();
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        localVideo = null;
        RongIMClient.getInstance().insertMessage(call.getConversationType(), call.getTargetId(), call.getSelfUserId(),
                Message.MessageDirection.SEND, Message.SentStatus.SENT, true, new CallSTerminateMessage(call.mediaType), call.endTime);
        RongCallCommon.CallDisconnectedReason reason = RongCallCommon.CallDisconnectedReason.HANGUP;
        if (listener != null) {
            listener.onCallDisconnected(call, reason);
        }
        RongCallCustomerHandlerListener handler = RongCallKit.getCustomerHandlerListener();
        if (handler != null) {
            handler.onCallDisconnected(call, reason);
        }
    }
}
