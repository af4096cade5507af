/* Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: what the chart reads of a bar data set. */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.List;

public interface IBarDataSet {
    List<BarEntry> getEntries();

    String getLabel();

    int getColor();

    float getValueTextSize();

    IValueFormatter getValueFormatter();
}
