// Stand-in for MPAndroidChart's BarChart (not served): one bar per entry, scaled to the largest value,
// with its value above it and the x label under it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends BarLineChartBase<BarData> {
    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawData(Canvas canvas, float left, float top, float right, float bottom) {
        float[] plot = plotArea(left, top, right, bottom);
        float max = Math.max(mData.getYMax(), 1f);
        drawAxes(canvas, plot, max);
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE;
        for (BarDataSet set : mData.getDataSets()) {
            for (BarEntry entry : set.getEntries()) {
                minX = Math.min(minX, entry.getX());
                maxX = Math.max(maxX, entry.getX());
            }
        }
        float slots = maxX - minX + 1f;
        float slot = (plot[2] - plot[0]) / slots;
        float barWidth = slot * mData.getBarWidth();
        for (BarDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry entry = set.getEntryForIndex(i);
                float center = plot[0] + (entry.getX() - minX + 0.5f) * slot;
                float height = (plot[3] - plot[1]) * entry.getY() / max;
                mPaint.setColor(set.getColor(i));
                canvas.drawRect(center - barWidth / 2f, plot[3] - height, center + barWidth / 2f, plot[3], mPaint);
                if (set.isDrawValuesEnabled()) {
                    mTextPaint.setColor(set.getValueTextColor());
                    mTextPaint.setTextSize(set.getValueTextSize());
                    mTextPaint.setTypeface(set.getValueTypeface());
                    canvas.drawText(set.getFormattedValue(entry.getY()), center, plot[3] - height - 4f, mTextPaint);
                }
                // Each entry gets its own x label, under the plot and once per data set; the
                // library places labels at positions its axis computes and, by default, above the
                // chart.
                drawXLabel(canvas, center, plot[3] + mXAxis.getTextSize() * 1.4f, entry.getX());
            }
        }
    }
}
