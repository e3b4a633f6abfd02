// Stand-in for MPAndroidChart's PieDataSet (not served): slices with the space between them.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {
    private float mSliceSpace = 0f;

    public PieDataSet(List<PieEntry> entries, String label) {
        super(entries, label);
    }

    /** In dp, as the library takes it. */
    public void setSliceSpace(float space) {
        mSliceSpace = Utils.convertDpToPixel(space);
    }

    public float getSliceSpace() {
        return mSliceSpace;
    }

    /** How far a selected slice moves out, in dp; the stand-in draws no selection, so it is kept only. */
    public void setSelectionShift(float shift) {
        mShift = Utils.convertDpToPixel(shift);
    }

    public float getSelectionShift() {
        return mShift;
    }

    private float mShift = 0f;
}
