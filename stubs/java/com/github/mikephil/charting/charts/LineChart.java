// Stand-in for MPAndroidChart's LineChart (not served): each data set as a polyline over its entries,
// scaled to the largest value, optionally filled under it, with circles at the points and the x labels under them
// (every LineDataSet.Mode is drawn as straight lines).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.Utils;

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
            int count = set.getEntryCount();
            float[] xs = new float[count];
            float[] ys = new float[count];
            for (int i = 0; i < count; i++) {
                Entry entry = set.getEntryForIndex(i);
                xs[i] = plot[0] + (plot[2] - plot[0]) * (entry.getX() - minX) / span;
                ys[i] = plot[3] - (plot[3] - plot[1]) * entry.getY() / max;
            }
            if (set.isDrawFilledEnabled() && count > 1) {
                Path fill = new Path();
                fill.moveTo(xs[0], plot[3]);
                for (int i = 0; i < count; i++) {
                    fill.lineTo(xs[i], ys[i]);
                }
                fill.lineTo(xs[count - 1], plot[3]);
                fill.close();
                mPaint.setStyle(Paint.Style.FILL);
                // The fill alpha is fixed at 0x55 (85, the library's default); the library takes
                // the alpha from the set.
                mPaint.setColor((set.getFillColor() & 0x00FFFFFF) | 0x55000000);
                canvas.drawPath(fill, mPaint);
            }
            mPaint.setColor(set.getColor(0));
            mPaint.setStrokeWidth(Utils.convertDpToPixel(set.getLineWidth()));
            for (int i = 1; i < count; i++) {
                canvas.drawLine(xs[i - 1], ys[i - 1], xs[i], ys[i], mPaint);
            }
            float radius = Utils.convertDpToPixel(set.getCircleRadius());
            for (int i = 0; i < count; i++) {
                // Every point gets a circle and a white hole at half the radius; the library skips
                // circles a set turns off and takes the hole's colour and radius from the set.
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getCircleColor());
                canvas.drawCircle(xs[i], ys[i], radius, mPaint);
                if (set.isDrawCircleHoleEnabled()) {
                    mPaint.setColor(Color.WHITE);
                    canvas.drawCircle(xs[i], ys[i], radius / 2f, mPaint);
                }
                drawXLabel(canvas, xs[i], plot[3] + mXAxis.getTextSize() * 1.4f, set.getEntryForIndex(i).getX());
            }
        }
    }
}
