package cn.elrivia.com.Utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Resend countdown for an SMS code: one end time per kind of code (type), kept while the app runs,
 * so a screen opened again shows the rest of the wait.
 */
public class SmsTimeUtils {

    private static final long WAIT = 60 * 1000;
    private static final Map<Integer, Long> ends = new HashMap<>();
    private static int current;
    private static CountDownTimer timer;

    /**
     * first = false: a code of this type was just sent, the wait starts now. first = true: only asks.
     * Returns whether a wait for this type is running.
     */
    public static boolean check(int type, boolean first) {
        current = type;
        long now = System.currentTimeMillis();
        if (!first) {
            ends.put(type, now + WAIT);
        }
        Long end = ends.get(type);
        return end != null && end > now;
    }

    /** Shows the seconds left on the view, disabled, and gives its text back at the end. */
    public static void startCountdown(final TextView textView) {
        Long end = ends.get(current);
        long left = end == null ? 0 : end - System.currentTimeMillis();
        if (left <= 0) {
            return;
        }
        if (timer != null) {
            timer.cancel();
        }
        final CharSequence text = textView.getText();
        textView.setEnabled(false);
        timer = new CountDownTimer(left, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                textView.setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                textView.setEnabled(true);
                textView.setText(text);
            }
        };
        timer.start();
    }
}
