/*
 * Intercepts clicks in a conversation so that tapping a call-ended message starts a new call of
 * the same media type with that message's target, but only after the server duration check
 * succeeds. A failed check shows a toast from the mapped error code. Portrait clicks, long clicks
 * and link clicks all return false and do nothing here.
 */
package cn.elrivia.com.Rong;

import android.content.Context;
import android.view.View;

import cn.elrivia.com.Network.BaseObserver;
import cn.elrivia.com.Network.BaseResponse;
import cn.elrivia.com.Network.RequestManager;
import cn.elrivia.com.Network.RxSchedulers;
import cn.elrivia.com.Network.api.ApiException;
import cn.elrivia.com.Network.subscriber.ResponseCodeUtils;
import cn.elrivia.com.Utils.ToastUtils;

import io.rong.callkit.RongCallKit;
import io.rong.calllib.message.CallSTerminateMessage;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

public class MyConversationClickListener  implements  RongIM.ConversationClickListener{
    private boolean canRecall = false;//标识消息是否在可撤回时长内

    @Override
    public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
        return false;
    }

    @Override
    public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
        return false;
    }

    @Override
    public boolean onMessageClick(final Context context, View view, final Message message) {
        // Only call-ended messages are intercepted; every other message returns false below.
        if (message.getContent() instanceof CallSTerminateMessage){
            // The check is keyed by the message's target id, the same id the call is later started
            // with.
            RequestManager.getInstance().getRequestService().getCheckDuration(message.getTargetId())
                    .compose(RxSchedulers.<BaseResponse<String>>io_main())
                    .subscribe(new BaseObserver<BaseResponse<String>>() {
                        @Override
                        public void onSuccess(BaseResponse<String> data) {
                            // The content is read again inside the callback from the captured
                            // final message; media types other than AUDIO and VIDEO fall through
                            // the switch and start nothing.
                            CallSTerminateMessage callSTerminateMessage = (CallSTerminateMessage)message.getContent();
                            switch (callSTerminateMessage.getMediaType()) {
                                case AUDIO:
                                    RongCallKit.startSingleCall(context, message.getTargetId(), RongCallKit.CallMediaType.CALL_MEDIA_TYPE_AUDIO);
                                    break;
                                case VIDEO:
                                    RongCallKit.startSingleCall(context, message.getTargetId(), RongCallKit.CallMediaType.CALL_MEDIA_TYPE_VIDEO);
                                    break;
                            }

                        }
                        @Override
                        public void onFail(ApiException apiException) {
                            ToastUtils.showToast(ResponseCodeUtils.getCodeStatus(apiException.getErrorCode()));
                        }
                    });
            // True is returned at once, before the request finishes, so the click counts as
            // handled whether the check later succeeds or fails.
            return true;
        }
        return false;
    }

    @Override
    public boolean onMessageLongClick(Context context, View view, Message message) {
        return false;
    }

    @Override
    public boolean onMessageLinkClick(Context context, String s, Message message) {
        return false;
    }
}
