// Stand-in for MPAndroidChart's Legend: settings of the chart's legend (the app turns it off; this stand-in draws none).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    public enum LegendForm { EMPTY }

    public enum LegendVerticalAlignment { TOP }

    public enum LegendHorizontalAlignment { RIGHT }

    public void setForm(LegendForm form) {
    }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
    }
}
