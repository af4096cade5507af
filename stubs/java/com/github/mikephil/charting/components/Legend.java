/* Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: the legend, drawn at the top right of the chart. */
package com.github.mikephil.charting.components;

public class Legend {
    public enum LegendForm { LINE, SQUARE }

    public enum LegendVerticalAlignment { TOP, BOTTOM }

    public enum LegendHorizontalAlignment { LEFT, RIGHT }

    public enum LegendOrientation { HORIZONTAL, VERTICAL }

    private float textSize = 11f;

    public void setForm(LegendForm form) {
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
    }

    public void setOrientation(LegendOrientation orientation) {
    }

    public void setDrawInside(boolean drawInside) {
    }
}
