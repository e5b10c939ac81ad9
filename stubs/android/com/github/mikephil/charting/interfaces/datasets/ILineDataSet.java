// Stand-in for MPAndroidChart's ILineDataSet: what the line chart reads from a data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.List;

public interface ILineDataSet {
    List<Entry> getValues();

    int getColor();

    int getCircleColor();

    float getCircleRadius();

    boolean isDrawCircleHoleEnabled();

    int getCircleHoleColor();

    float getCircleHoleRadius();

    IValueFormatter getValueFormatter();
}
