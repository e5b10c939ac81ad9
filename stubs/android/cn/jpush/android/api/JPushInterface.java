// Stand-in for the JPush SDK's JPushInterface: keeps the push state in process; no push server is reached.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.service.JPushMessageReceiver;

import java.util.Set;
import java.util.UUID;

/**
 * init gives the device a registration id. setAlias reports its result (always success) to the app's
 * JPushMessageReceiver as a broadcast (see JPushMessageReceiver). Debug mode, tags, channel and the
 * notification limit concern the push server, so nothing keeps them.
 */
public class JPushInterface {
    private static boolean stopped;
    private static String registrationId = "";
    private static int badgeNumber;

    public static void setDebugMode(boolean debug) {
    }

    public static synchronized void init(Context context) {
        if (registrationId.isEmpty()) {
            registrationId = UUID.randomUUID().toString().replace("-", "").substring(0, 18);
        }
    }

    public static synchronized boolean isPushStopped(Context context) {
        return stopped;
    }

    public static synchronized void stopPush(Context context) {
        stopped = true;
    }

    public static synchronized void resumePush(Context context) {
        stopped = false;
    }

    public static void setLatestNotificationNumber(Context context, int number) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
        context.sendBroadcast(new Intent(JPushMessageReceiver.ACTION).setPackage(context.getPackageName())
                .putExtra("kind", "alias").putExtra("alias", alias).putExtra("errorCode", 0));
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
    }

    public static void setChannel(Context context, String channel) {
    }

    /** "" before init. */
    public static synchronized String getRegistrationID(Context context) {
        return registrationId;
    }

    public static synchronized void setBadgeNumber(Context context, int number) {
        badgeNumber = number;
    }

    /** The badge last set, as the launcher would show it. */
    public static synchronized int getBadgeNumber() {
        return badgeNumber;
    }
}
