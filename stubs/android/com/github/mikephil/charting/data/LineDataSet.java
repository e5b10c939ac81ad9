// Stand-in for MPAndroidChart's LineDataSet: the points of one line and how the line and its circles look.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet implements ILineDataSet {
    private final List<Entry> values;
    private int color = Color.rgb(140, 234, 255);
    private int circleColor = Color.rgb(140, 234, 255);
    private float circleRadius = 8f;
    private boolean drawCircleHole = true;
    private int circleHoleColor = Color.WHITE;
    private float circleHoleRadius = 4f;
    private IValueFormatter valueFormatter;

    /** The label names the line in a legend, which this stand-in does not draw. */
    public LineDataSet(List<Entry> values, String label) {
        this.values = values;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    /** In dp. */
    public void setCircleRadius(float radius) {
        // Any radius is kept in this stub; the library ignores a radius below 1 and logs an error.
        circleRadius = radius;
    }

    public void setDrawCircleHole(boolean enabled) {
        drawCircleHole = enabled;
    }

    public void setCircleColorHole(int color) {
        circleHoleColor = color;
    }

    /** In dp. */
    public void setCircleHoleRadius(float radius) {
        // Any hole radius is kept here; the library ignores one below 0.5 and logs an error.
        circleHoleRadius = radius;
    }

    public void setValueFormatter(IValueFormatter formatter) {
        valueFormatter = formatter;
    }

    @Override
    public List<Entry> getValues() {
        return values;
    }

    @Override
    public int getColor() {
        return color;
    }

    @Override
    public int getCircleColor() {
        return circleColor;
    }

    @Override
    public float getCircleRadius() {
        return circleRadius;
    }

    @Override
    public boolean isDrawCircleHoleEnabled() {
        return drawCircleHole;
    }

    @Override
    public int getCircleHoleColor() {
        return circleHoleColor;
    }

    @Override
    public float getCircleHoleRadius() {
        return circleHoleRadius;
    }

    @Override
    public IValueFormatter getValueFormatter() {
        return valueFormatter;
    }
}
