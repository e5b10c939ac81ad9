package cn.elrivia.com.Utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import cn.elrivia.com.App;

/**
 * Toasts without a Context (uses App.instance); a call off the main thread is shown from the main thread.
 */
public class ToastUtils {

    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void showToast(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private static void show(final String msg, final int duration) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(App.instance, msg, duration).show();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(App.instance, msg, duration).show();
                }
            });
        }
    }
}
