package cn.elrivia.com.Utils.log;

import android.util.Log;

/**
 * Debug log at error level, switched on or off once by init.
 */
public class LogUtil {

    private static final String TAG = "elrivia";
    private static boolean enabled;

    public static void init(boolean enable) {
        enabled = enable;
    }

    public static void e(Object msg) {
        e(TAG, msg);
    }

    public static void e(String tag, Object msg) {
        if (enabled) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
