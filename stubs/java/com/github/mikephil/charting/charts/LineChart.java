// Stand-in for MPAndroidChart's LineChart (not served): each data set as a polyline over its entries,
// scaled to the largest value, with dots at the points and the x labels under them.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends BarLineChartBase<LineData> {
    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawData(Canvas canvas, float left, float top, float right, float bottom) {
        float[] plot = plotArea(left, top, right, bottom);
        float max = Math.max(mData.getYMax(), 1f);
        drawAxes(canvas, plot, max);
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE;
        for (LineDataSet set : mData.getDataSets()) {
            for (Entry entry : set.getEntries()) {
                minX = Math.min(minX, entry.getX());
                maxX = Math.max(maxX, entry.getX());
            }
        }
        float span = Math.max(maxX - minX, 1f);
        for (LineDataSet set : mData.getDataSets()) {
            float lastX = 0f, lastY = 0f;
            mPaint.setColor(set.getColor(0));
            mPaint.setStrokeWidth(3f);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry entry = set.getEntryForIndex(i);
                float x = plot[0] + (plot[2] - plot[0]) * (entry.getX() - minX) / span;
                float y = plot[3] - (plot[3] - plot[1]) * entry.getY() / max;
                if (i > 0) {
                    canvas.drawLine(lastX, lastY, x, y, mPaint);
                }
                mPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(x, y, 5f, mPaint);
                drawXLabel(canvas, x, plot[3] + mXAxis.getTextSize() * 1.4f, entry.getX());
                lastX = x;
                lastY = y;
            }
        }
    }
}
