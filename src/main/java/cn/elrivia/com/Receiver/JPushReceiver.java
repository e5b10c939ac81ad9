/*
 * Handles JPush callbacks. It logs custom and in-app messages, opens MessageActivity when a
 * notification action is clicked, and sets the alias again when that operation reports code 6002.
 * Each arriving notification refreshes the launcher badge: updateBadge fetches the message summary
 * from the server and sets the badge to its unread count, or to zero when push is stopped. The
 * context of the latest arrived notification is kept in a field so that the asynchronous request
 * callback can use it.
 */
package cn.elrivia.com.Receiver;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.elrivia.com.App;
import cn.elrivia.com.Network.BaseObserver;
import cn.elrivia.com.Network.RequestManager;
import cn.elrivia.com.Network.Response.MineMessageResponse;
import cn.elrivia.com.Network.RxSchedulers;
import cn.elrivia.com.Network.api.ApiException;
import cn.elrivia.com.UI.MessageActivity;
import cn.elrivia.com.Utils.log.LogUtil;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

public class JPushReceiver extends JPushMessageReceiver {

    /**
     * Set in onNotifyMessageArrived just before updateBadge runs, and read later inside the
     * request callback; it stays null until a notification has arrived.
     */
    private Context context;
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Log.e("JPUSH", customMessage.message);
        super.onMessage(context, customMessage);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        this.context = context;
        Log.e("JPUSH", notificationMessage.notificationContent);
        Log.e("JPUSH",""+notificationMessage.inAppMsgShowPos);
        Log.e("JPUSH",""+ notificationMessage.targetPkgName);
        updateBadge();
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Log.e("JPUSH", "" + intent.getAction());
        Intent message = new Intent(context, MessageActivity.class);
        message.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_ACTIVITY_NEW_TASK is required because the receiver's context is not an Activity,
        // and Android needs a new task to start an activity from such a context.
        context.startActivity(message);
    }

    @Override
    public void onInAppMessageClick(Context context, NotificationMessage notificationMessage) {
        Log.e("JPUSH", notificationMessage.inAppMsgTitle + ":onInApp");
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
       LogUtil.e(jPushMessage.getAlias() + jPushMessage.getErrorCode());
       // 6002: alias setting timed out, retry
       if (6002 == jPushMessage.getErrorCode()){
           // The call is repeated with sequence number 12 and the same alias that the failed
           // operation reported.
           JPushInterface.setAlias(context,12,jPushMessage.getAlias());
       }
        super.onAliasOperatorResult(context, jPushMessage);
    }
    private void updateBadge() {
        RequestManager.getInstance().getRequestService().getMessage()
                .compose(RxSchedulers.<MineMessageResponse>io_main())
                .subscribe(new BaseObserver<MineMessageResponse>() {
                    @Override
                    public void onSuccess(MineMessageResponse mineMessageResponse) {
                        Log.e("JPUSH", "recive");
                        // When push is stopped, the badge is cleared no matter what unread count
                        // the server returned.
                        if (JPushInterface.isPushStopped(App.instance)){
                            JPushInterface.setBadgeNumber(context, 0);
                        }else {
                            // For example, a response whose noread_num is 3 sets the badge to 3.
                            JPushInterface.setBadgeNumber(context, mineMessageResponse.getResult().getNoread_num());
                        }
                    }

                    // Request failures are ignored, so the badge keeps whatever value it had
                    // before.
                    @Override
                    public void onFail(ApiException e) {
                    }
                });
    }
}
