// Stand-in for MPAndroidChart's XAxis: the horizontal axis; this stand-in draws its labels at the bottom, where the app puts them.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition { BOTTOM }

    public void setPosition(XAxisPosition position) {
    }
}
