/* Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves.
 * A view that draws the bars of its data: heights scaled to the largest value above the left
 * axis minimum, each value formatted above its bar, the x labels under the bars and the data set
 * labels as the legend at the top right. Touch, zoom and the other switches are accepted and not
 * used (touch is off in the app).
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public BarData getData() {
        return data;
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

    public void setDescription(Description description) {
    }

    public void setDrawGridBackground(boolean draw) {
    }

    public void setDrawBarShadow(boolean draw) {
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
    }

    public void setDrawBorders(boolean draw) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data, this stub draws nothing, while MPAndroidChart draws its no-data text
        // instead.
        if (data == null) return;
        float density = getResources().getDisplayMetrics().density;
        float text = legend.getTextSize() * density;
        float top = text * 3, bottom = getHeight() - text * 2, left = text, right = getWidth() - text;
        float max = axisLeft.getAxisMinimum();
        int slots = xAxis.getLabelCount();
        for (IBarDataSet set : data.getDataSets()) {
            for (BarEntry e : set.getEntries()) {
                max = Math.max(max, e.getY());
                slots = Math.max(slots, (int) e.getX() + 1);
            }
        }
        if (slots == 0) return;
        float slot = (right - left) / (slots - xAxis.getAxisMinimum());
        float range = max - axisLeft.getAxisMinimum();
        paint.setTextAlign(Paint.Align.CENTER);
        for (int d = 0; d < data.getDataSets().size(); d++) {
            IBarDataSet set = data.getDataSets().get(d);
            for (BarEntry e : set.getEntries()) {
                float cx = left + (e.getX() - xAxis.getAxisMinimum()) * slot;
                float y = range <= 0 ? bottom : bottom - (e.getY() - axisLeft.getAxisMinimum()) / range * (bottom - top);
                paint.setColor(set.getColor());
                // Bars here take 0.7 of a slot, while MPAndroidChart's default bar width is 0.85
                // of an x unit.
                canvas.drawRect(cx - slot * 0.35f, y, cx + slot * 0.35f, bottom, paint);
                paint.setColor(Color.DKGRAY);
                paint.setTextSize(set.getValueTextSize() * density);
                // A null ViewPortHandler is passed to the formatter here, whereas MPAndroidChart's
                // renderer passes the chart's own.
                canvas.drawText(set.getValueFormatter().getFormattedValue(e.getY(), e, d, null), cx, y - 4 * density, paint);
            }
        }
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(text);
        for (int i = 0; i < slots && xAxis.getValueFormatter() != null; i++) {
            canvas.drawText(xAxis.getValueFormatter().getFormattedValue(i), left + (i - xAxis.getAxisMinimum()) * slot, bottom + text * 1.5f, paint);
        }
        paint.setTextAlign(Paint.Align.RIGHT);
        float line = text * 1.2f;
        // The legend here is only each label's lines at the top right, while MPAndroidChart draws
        // a coloured form beside each entry and follows the legend's alignment settings.
        for (IBarDataSet set : data.getDataSets()) {
            for (String part : set.getLabel().split("\n")) {
                canvas.drawText(part, right, line, paint);
                line += text * 1.2f;
            }
        }
    }
}
