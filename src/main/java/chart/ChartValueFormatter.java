package chart;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Labels of the project statistics bars, by mode: 0 the reviews due on a forecast day, 1 the verses
 * in a box. Both are counts, shown as whole numbers ("3", not "3.0").
 */
public final class ChartValueFormatter extends ValueFormatter {
    public final int mode;

    public ChartValueFormatter(int mode) {
        this.mode = mode;
    }

    @Override
    public String getFormattedValue(float value) {
        switch (mode) {
            case 0:
                return String.valueOf(Math.round(value));
            default:
                return String.valueOf(Math.round(value));
        }
    }
}
