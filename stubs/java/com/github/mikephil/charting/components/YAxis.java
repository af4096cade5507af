/* Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: a value axis; its minimum is the bars' base (axes themselves are not drawn). */
package com.github.mikephil.charting.components;

public class YAxis {
    private float axisMinimum = 0f;

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public void setEnabled(boolean enabled) {
    }

    public void setDrawGridLines(boolean draw) {
    }

    public void setDrawAxisLine(boolean draw) {
    }
}
