// Stand-in for MPAndroidChart's DataSet (not served): entries with their label, colours and value text style.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> {
    protected List<T> mEntries;
    protected String mLabel;
    protected List<Integer> mColors = new ArrayList<>();
    protected List<Integer> mValueColors = new ArrayList<>();
    protected float mValueTextSize = Utils.convertDpToPixel(17f);
    protected Typeface mValueTypeface;
    protected ValueFormatter mValueFormatter;
    protected boolean mDrawValues = true;

    public DataSet(List<T> entries, String label) {
        mEntries = entries == null ? new ArrayList<>() : entries;
        mLabel = label;
        mColors.add(Color.rgb(140, 234, 255));
        mValueColors.add(Color.BLACK);
    }

    public List<T> getEntries() {
        return mEntries;
    }

    public int getEntryCount() {
        return mEntries.size();
    }

    public T getEntryForIndex(int index) {
        return mEntries.get(index);
    }

    public String getLabel() {
        return mLabel;
    }

    public void setLabel(String label) {
        mLabel = label;
    }

    public void setColors(List<Integer> colors) {
        mColors = colors;
    }

    public void setColor(int color) {
        mColors = new ArrayList<>();
        mColors.add(color);
    }

    public int getColor(int index) {
        // An empty colour list gives grey in this stub; the library takes the index modulo the
        // list size, which fails on an empty list.
        return mColors.isEmpty() ? Color.GRAY : mColors.get(index % mColors.size());
    }

    public void setValueTextColor(int color) {
        mValueColors.clear();
        mValueColors.add(color);
    }

    public int getValueTextColor() {
        return mValueColors.isEmpty() ? Color.BLACK : mValueColors.get(0);
    }

    /** In dp, as the library takes it. */
    public void setValueTextSize(float size) {
        mValueTextSize = Utils.convertDpToPixel(size);
    }

    public float getValueTextSize() {
        return mValueTextSize;
    }

    public void setValueTypeface(Typeface typeface) {
        mValueTypeface = typeface;
    }

    public Typeface getValueTypeface() {
        return mValueTypeface;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public String getFormattedValue(float value) {
        return mValueFormatter != null ? mValueFormatter.getFormattedValue(value)
                : (value == (int) value ? String.valueOf((int) value) : String.format("%.1f", value));
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }

    public float getYMax() {
        // Starting from 0 makes entries that are all below zero give 0 here, where the library
        // returns their real maximum.
        float max = 0f;
        for (T entry : mEntries) {
            max = Math.max(max, entry.getY());
        }
        return max;
    }
}
