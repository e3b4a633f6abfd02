// Stand-in for MPAndroidChart's IndexAxisValueFormatter (not served): the label at a whole index, else "".
package com.github.mikephil.charting.formatter;

import java.util.ArrayList;
import java.util.Collection;

public class IndexAxisValueFormatter extends ValueFormatter {
    private final ArrayList<String> values;

    public IndexAxisValueFormatter(Collection<String> values) {
        this.values = new ArrayList<>(values);
    }

    @Override
    public String getFormattedValue(float value) {
        int index = Math.round(value);
        return index < 0 || index >= values.size() || index != (int) value ? "" : values.get(index);
    }
}
