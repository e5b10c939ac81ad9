package cn.elrivia.com.Utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

import cn.elrivia.com.R;

/**
 * Colours of the health-data chart lines: the second series of a two-line chart (低压, 餐后) takes
 * the colour of the second legend swatch, every other series that of the first.
 */
public class HealthDataLevelUtils {

    public static int getBloodPressureLineColor(Context context, String name) {
        if ("低压".equals(name) || "餐后".equals(name)) {
            return ContextCompat.getColor(context, R.color.chart_line_two);
        }
        return ContextCompat.getColor(context, R.color.chart_line_one);
    }
}
