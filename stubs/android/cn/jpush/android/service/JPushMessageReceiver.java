// Stand-in for the JPush SDK's JPushMessageReceiver: a BroadcastReceiver that hands its intents to the callbacks.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

/**
 * The app declares its subclass for ACTION. What arrives is told by the String extra "kind":
 * <ul>
 * <li>"message": a custom message, text in extra "message" -> onMessage</li>
 * <li>"notification": a notification arrived, text in extra "content" -> onNotifyMessageArrived</li>
 * <li>"action": a notification action button was tapped -> onMultiActionClicked with the intent</li>
 * <li>"inapp_click": an in-app message was tapped, title in extra "title", position in int extra
 * "pos" -> onInAppMessageClick</li>
 * <li>"alias": result of JPushInterface.setAlias, extras "alias" and int "errorCode"
 * (0 = success) -> onAliasOperatorResult</li>
 * </ul>
 * A test or the host sends such a broadcast to play the push server.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION = "cn.jpush.android.intent.RECEIVE_MESSAGE";

    @Override
    public void onReceive(Context context, Intent intent) {
        String kind = intent.getStringExtra("kind");
        if ("message".equals(kind)) {
            CustomMessage message = new CustomMessage();
            message.message = intent.getStringExtra("message");
            onMessage(context, message);
        } else if ("notification".equals(kind)) {
            NotificationMessage message = new NotificationMessage();
            message.notificationContent = intent.getStringExtra("content");
            message.targetPkgName = context.getPackageName();
            onNotifyMessageArrived(context, message);
        } else if ("action".equals(kind)) {
            onMultiActionClicked(context, intent);
        } else if ("inapp_click".equals(kind)) {
            NotificationMessage message = new NotificationMessage();
            message.inAppMsgTitle = intent.getStringExtra("title");
            message.inAppMsgShowPos = intent.getIntExtra("pos", 0);
            message.targetPkgName = context.getPackageName();
            onInAppMessageClick(context, message);
        } else if ("alias".equals(kind)) {
            onAliasOperatorResult(context, new JPushMessage(intent.getStringExtra("alias"), intent.getIntExtra("errorCode", 0)));
        }
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
    }

    public void onMultiActionClicked(Context context, Intent intent) {
    }

    public void onInAppMessageClick(Context context, NotificationMessage notificationMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}
