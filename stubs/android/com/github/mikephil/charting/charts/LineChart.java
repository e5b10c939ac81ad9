// Stand-in for MPAndroidChart 3.0.3's LineChart: draws the data sets as lines with circles, values and axis labels.
// Labels come from the formatters, the x labels at the bottom; there is no legend, description, right axis, touch or animation.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class LineChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DecimalFormat defaultFormat = new DecimalFormat("#.##");
    private LineData data;
    private String noDataText = "No chart data available.";
    private int noDataTextColor = Color.BLACK;
    private boolean drawBorders;
    private int borderColor = Color.BLACK;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    /** Drops the data: the no-data text shows. */
    public void clear() {
        data = null;
        invalidate();
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setNoDataTextColor(int color) {
        noDataTextColor = color;
    }

    /** This stand-in has no touch gestures. */
    public void setTouchEnabled(boolean enabled) {
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setBorderColor(int color) {
        borderColor = color;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float dp = getResources().getDisplayMetrics().density;
        float pad = 6 * dp;
        paint.setTextSize(10 * dp);
        paint.setStrokeWidth(dp);
        float textH = paint.descent() - paint.ascent();

        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        if (data != null) {
            for (ILineDataSet set : data.getDataSets()) {
                for (Entry e : set.getValues()) {
                    xMin = Math.min(xMin, e.getX());
                    xMax = Math.max(xMax, e.getX());
                    yMin = Math.min(yMin, e.getY());
                    yMax = Math.max(yMax, e.getY());
                }
            }
        }
        if (xMin > xMax) {
            paint.setColor(noDataTextColor);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        xMin -= xAxis.getSpaceMin();
        xMax += xAxis.getSpaceMax();
        if (xMax <= xMin) {
            // A single x such as 3 spans 2.5 to 3.5 here, while the library widens a zero x range
            // by one unit on each side.
            xMin -= 0.5f;
            xMax += 0.5f;
        }
        float yRange = yMax - yMin;
        // Equal y values such as 50 take a range of 50 here, so the 10 percent spaces give an axis
        // from 45 to 55; the library instead pads a zero range by one unit on each side.
        if (yRange == 0) yRange = yMax != 0 ? Math.abs(yMax) : 1;
        float yLow = yMin - yRange * axisLeft.getSpaceBottom() / 100f;
        float yHigh = yMax + yRange * axisLeft.getSpaceTop() / 100f;

        List<Float> yValues = ticks(yLow, yHigh, axisLeft);
        List<String> yLabels = labels(yValues, axisLeft);
        float yLabelW = 0;
        for (String s : yLabels) yLabelW = Math.max(yLabelW, paint.measureText(s));
        List<Float> xValues = ticks(xMin, xMax, xAxis);
        List<String> xLabels = labels(xValues, xAxis);

        RectF c = viewPortHandler.getContentRect();
        c.set(pad + (axisLeft.isEnabled() ? yLabelW + pad : 0), pad + textH, getWidth() - pad, getHeight() - pad);
        if (xAxis.isEnabled()) c.bottom -= textH + pad;
        float sx = c.width() / (xMax - xMin), sy = c.height() / (yHigh - yLow);

        // grid and y labels
        paint.setStyle(Paint.Style.STROKE);
        for (int i = 0; i < yValues.size(); i++) {
            float y = c.bottom - (yValues.get(i) - yLow) * sy;
            paint.setColor(axisLeft.getGridColor());
            canvas.drawLine(c.left, y, c.right, y, paint);
            paint.setStyle(Paint.Style.FILL);
            // Labels and values are dark gray in this stub; the library's default text color is
            // black.
            paint.setColor(Color.DKGRAY);
            if (axisLeft.isEnabled()) {
                paint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(yLabels.get(i), c.left - pad, y - (paint.ascent() + paint.descent()) / 2, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
        }
        // grid and x labels
        if (xAxis.isEnabled()) {
            for (int i = 0; i < xValues.size(); i++) {
                float x = c.left + (xValues.get(i) - xMin) * sx;
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(xAxis.getGridColor());
                canvas.drawLine(x, c.top, x, c.bottom, paint);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.DKGRAY);
                paint.setTextAlign(Paint.Align.CENTER);
                // X labels always go below the content, whatever setPosition asked for; the
                // library's XAxis defaults to the top.
                canvas.drawText(xLabels.get(i), x, c.bottom + pad - paint.ascent(), paint);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.DKGRAY);
        if (xAxis.isEnabled() && xAxis.isDrawAxisLineEnabled()) canvas.drawLine(c.left, c.bottom, c.right, c.bottom, paint);
        if (axisLeft.isEnabled() && axisLeft.isDrawAxisLineEnabled()) canvas.drawLine(c.left, c.top, c.left, c.bottom, paint);
        if (drawBorders) {
            paint.setColor(borderColor);
            canvas.drawRect(c, paint);
        }

        // the lines, their circles and values
        List<ILineDataSet> sets = data.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            ILineDataSet set = sets.get(i);
            Path path = new Path();
            List<Entry> values = set.getValues();
            for (int j = 0; j < values.size(); j++) {
                float x = c.left + (values.get(j).getX() - xMin) * sx, y = c.bottom - (values.get(j).getY() - yLow) * sy;
                if (j == 0) path.moveTo(x, y); else path.lineTo(x, y);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            // Lines are stroked 1 dp wide in this stub; the library's default line width is 2.5
            // dp.
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextAlign(Paint.Align.CENTER);
            IValueFormatter formatter = set.getValueFormatter();
            // Every point gets its value drawn here; the library skips values once the entry count
            // reaches its visible-value limit.
            for (Entry e : values) {
                float x = c.left + (e.getX() - xMin) * sx, y = c.bottom - (e.getY() - yLow) * sy;
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, set.getCircleRadius() * dp, paint);
                if (set.isDrawCircleHoleEnabled()) {
                    paint.setColor(set.getCircleHoleColor());
                    canvas.drawCircle(x, y, set.getCircleHoleRadius() * dp, paint);
                }
                paint.setColor(Color.DKGRAY);
                // A null formatter falls back to at most two decimals here; the library's data set
                // supplies a default formatter instead of null.
                String text = formatter != null ? formatter.getFormattedValue(e.getY(), e, i, viewPortHandler) : defaultFormat.format(e.getY());
                canvas.drawText(text, x, y - set.getCircleRadius() * dp - paint.descent() - dp, paint);
            }
        }
    }

    /** Label positions: multiples of a round step (at least the granularity) giving about labelCount labels. */
    private static List<Float> ticks(float min, float max, AxisBase axis) {
        double raw = (max - min) / Math.max(1, axis.getLabelCount());
        double mag = Math.pow(10, Math.floor(Math.log10(raw)));
        double n = raw / mag;
        double step = (n <= 1 ? 1 : n <= 2 ? 2 : n <= 5 ? 5 : 10) * mag;
        if (axis.getGranularity() > 0 && step < axis.getGranularity()) step = axis.getGranularity();
        List<Float> ticks = new ArrayList<>();
        for (long k = (long) Math.ceil(min / step); k * step <= max + step * 1e-6; k++) ticks.add((float) (k * step));
        return ticks;
    }

    private List<String> labels(List<Float> values, AxisBase axis) {
        List<String> labels = new ArrayList<>();
        for (float v : values) {
            labels.add(axis.getValueFormatter() != null ? axis.getValueFormatter().getFormattedValue(v, axis) : defaultFormat.format(v));
        }
        return labels;
    }
}
