/*
 * Converts dp to pixels and rounds to the nearest: 3dp at density 1.5 gives 4.5, plus 0.5, which
 * is 5.
 */
package cn.elrivia.com.Utils;

import android.content.Context;

/**
 * Screen unit conversion.
 */
public class ScreenUtil {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
