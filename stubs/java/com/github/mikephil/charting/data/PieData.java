// Stand-in for MPAndroidChart's PieData (not served): one set of slices.
package com.github.mikephil.charting.data;

public class PieData extends ChartData<PieDataSet> {
    public PieData(PieDataSet dataSet) {
        super(dataSet);
    }

    public PieDataSet getDataSet() {
        return mDataSets.get(0);
    }

    public float getYValueSum() {
        float sum = 0f;
        for (PieEntry entry : getDataSet().getEntries()) {
            sum += entry.getValue();
        }
        return sum;
    }
}
