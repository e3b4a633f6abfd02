package chart.format;

import java.text.DecimalFormat;

/**
 * format is never assigned here; it must be set before formatting, or getFormattedValue throws
 * NullPointerException.
 */
public final class DecimalAxisFormatter extends AxisValueFormatter {
    public DecimalFormat format;

    public int decimals;

    @Override
    public final String getFormattedValue(float value) {
        return this.format.format(value);
    }
}
