// Stand-in for the chart library (com.github.mikephil.charting), which no registry here serves:
// only what GraphView calls. The styling setters keep their values and nothing more.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    protected boolean enabled = true;
    protected float textSize;
    protected int textColor;
    protected float yOffset;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setYOffset(float offset) {
        yOffset = offset;
    }
}
