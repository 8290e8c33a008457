// Stand-in for the chart library (com.github.mikephil.charting): the x axis's settings, kept only.
package com.github.mikephil.charting.components;

public class XAxis extends ComponentBase {

    private boolean drawAxisLine = true;
    private boolean granularityEnabled;

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public void setGranularityEnabled(boolean enabled) {
        granularityEnabled = enabled;
    }
}
