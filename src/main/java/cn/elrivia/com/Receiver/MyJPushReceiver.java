/*
 * Opens MessageActivity in a new task when JPush broadcasts that a notification was opened; every
 * other action is only logged.
 */
package cn.elrivia.com.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.elrivia.com.UI.MessageActivity;

import java.util.Objects;

public class MyJPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        Log.e("JPUSH", intent.getAction()+":"+isOrderedBroadcast());
        // requireNonNull makes an intent with no action throw a NullPointerException instead of
        // reaching the default branch.
        switch (Objects.requireNonNull(intent.getAction()))
        {
            case "cn.jpush.android.intent.NOTIFICATION_OPENED":
                Intent message = new Intent(context, MessageActivity.class);
                message.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(message);
                break;
            default:
                break;
        }
    }
}
