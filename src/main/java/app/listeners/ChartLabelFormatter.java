/*
 * Formats MPAndroidChart values by the mode fixed at construction. Modes 3 and 4 turn axis labels
 * into whole numbers, and modes 0 to 2 do the same for value labels. Every other mode and method
 * pair falls back to the library default.
 */
package app.listeners;

public final class ChartLabelFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {
    public final int mode;

    public ChartLabelFormatter(int mode) {
        this.mode = mode;
    }

    @Override
    public String getAxisLabel(float value) {
        switch (mode) {
            case 3:
                // The int cast truncates toward zero, so 2.9 shows as "2" and -2.9 as "-2".
                return String.valueOf((int) value);
            case 4:
                return String.valueOf((int) value);
            default:
                return super.getAxisLabel(value);
        }
    }

    @Override
    public String getFormattedValue(float value) {
        switch (mode) {
            case 0:
                return String.valueOf((int) value);
            case 1:
                return String.valueOf((int) value);
            case 2:
                return String.valueOf((int) value);
            default:
                return super.getFormattedValue(value);
        }
    }
}
