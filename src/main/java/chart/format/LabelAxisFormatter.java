/*
 * Turns chart axis positions into text labels by indexing an array copied from the given list, and
 * returns an empty string for positions outside it.
 */
package chart.format;

import java.util.ArrayList;

import com.github.mikephil.charting.formatter.ValueFormatter;

public final class LabelAxisFormatter extends ValueFormatter {
    public String[] labels = new String[0];
    public int labelCount = 0;

    public LabelAxisFormatter(ArrayList<String> labelList) {
        String[] labelArray = (String[]) labelList.toArray(new String[labelList.size()]);
        if (labelArray == null) {
            labelArray = new String[0];
        }
        this.labels = labelArray;
        this.labelCount = labelArray.length;
    }

    // Only whole, in-range values map to a label.
    @Override
    public final String getFormattedValue(float value) {
        int round = Math.round(value);
        // Math.round and truncation toward zero must agree: 2.6 rounds to 3 but truncates to 2, so
        // it yields an empty string.
        return (round < 0 || round >= this.labelCount || round != ((int) value)) ? "" : this.labels[round];
    }
}
