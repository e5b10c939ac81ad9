// Stand-in for the JPush SDK's JPushInterface: keeps the push settings in process; no push server is reached.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.service.JPushMessageReceiver;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * init gives the device a registration id. setAlias stores the alias and reports the result (always
 * success) to the app's JPushMessageReceiver as a broadcast (see JPushMessageReceiver); tags,
 * channel, badge and the notification limit are only kept.
 */
public class JPushInterface {
    private static boolean debugMode;
    private static boolean stopped;
    private static String registrationId = "";
    private static String alias;
    private static Set<String> tags = new HashSet<>();
    private static String channel;
    private static int badgeNumber;
    private static int latestNotificationNumber;

    public static synchronized void setDebugMode(boolean debug) {
        debugMode = debug;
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

    public static synchronized void setLatestNotificationNumber(Context context, int number) {
        latestNotificationNumber = number;
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        synchronized (JPushInterface.class) {
            alias = newAlias;
        }
        context.sendBroadcast(new Intent(JPushMessageReceiver.ACTION).setPackage(context.getPackageName())
                .putExtra(JPushMessageReceiver.EXTRA_KIND, JPushMessageReceiver.KIND_ALIAS)
                .putExtra(JPushMessageReceiver.EXTRA_ALIAS, newAlias)
                .putExtra(JPushMessageReceiver.EXTRA_ERROR_CODE, 0));
    }

    public static synchronized void setTags(Context context, int sequence, Set<String> newTags) {
        tags = new HashSet<>(newTags);
    }

    public static synchronized void setChannel(Context context, String newChannel) {
        channel = newChannel;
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
