// Stand-in for MPAndroidChart's BarLineChartBase (not served): a chart with an x axis and two y axes.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;

public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<?>>> extends Chart<T> {
    protected final XAxis mXAxis = new XAxis();
    protected final YAxis mAxisLeft = new YAxis();
    /**
     * The right axis only holds settings: nothing draws it, while the library draws both y axes
     * unless one is disabled.
     */
    protected final YAxis mAxisRight = new YAxis();

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /** Left, top, right, bottom of the plot inside the axes' labels. */
    protected float[] plotArea(float left, float top, float right, float bottom) {
        float labelSpace = mXAxis.isEnabled() ? mXAxis.getTextSize() * 2.2f : 0f;
        float axisSpace = mAxisLeft.isEnabled() ? mAxisLeft.getTextSize() * 3f : 0f;
        return new float[]{left + axisSpace, top + mXAxis.getTextSize(), right, bottom - labelSpace};
    }

    /** The left axis with its value labels at 0, half and the maximum. */
    protected void drawAxes(Canvas canvas, float[] plot, float max) {
        mPaint.setColor(Color.GRAY);
        mPaint.setStrokeWidth(1f);
        canvas.drawLine(plot[0], plot[3], plot[2], plot[3], mPaint);
        if (!mAxisLeft.isEnabled()) {
            return;
        }
        canvas.drawLine(plot[0], plot[1], plot[0], plot[3], mPaint);
        mTextPaint.setColor(mAxisLeft.getTextColor());
        mTextPaint.setTextSize(mAxisLeft.getTextSize());
        mTextPaint.setTypeface(mAxisLeft.getTypeface());
        // Only three labels, at 0, half and the maximum, and no grid lines, where the library
        // picks its own label count and draws grid lines by default.
        for (int i = 0; i <= 2; i++) {
            float value = max * i / 2f;
            float y = plot[3] - (plot[3] - plot[1]) * i / 2f;
            canvas.drawText(mAxisLeft.getFormattedLabel(value), plot[0] - mAxisLeft.getTextSize() * 1.5f, y, mTextPaint);
        }
    }

    protected void drawXLabel(Canvas canvas, float x, float y, float value) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        mTextPaint.setColor(mXAxis.getTextColor());
        mTextPaint.setTextSize(mXAxis.getTextSize());
        mTextPaint.setTypeface(mXAxis.getTypeface());
        canvas.save();
        canvas.rotate(mXAxis.getLabelRotationAngle(), x, y);
        canvas.drawText(mXAxis.getFormattedLabel(value), x, y, mTextPaint);
        canvas.restore();
    }
}
