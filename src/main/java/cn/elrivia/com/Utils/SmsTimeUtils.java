package cn.elrivia.com.Utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Resend countdown for an SMS code: check(type, false) says a code was just sent, startCountdown
 * then shows the minute's wait on the "get code" view.
 */
public class SmsTimeUtils {

    private static final long WAIT = 60 * 1000;
    private static long end;
    private static CountDownTimer timer;

    /** A code of this type was just sent (first = false): the wait starts now. */
    public static void check(int type, boolean first) {
        end = System.currentTimeMillis() + WAIT;
    }

    /** Shows the seconds left on the view, disabled, and gives its text back at the end. */
    public static void startCountdown(final TextView textView) {
        if (timer != null) {
            timer.cancel();
        }
        final CharSequence text = textView.getText();
        textView.setEnabled(false);
        timer = new CountDownTimer(end - System.currentTimeMillis(), 1000) {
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
