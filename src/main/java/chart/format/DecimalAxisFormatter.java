/*
 * Formats each axis value through the public format field, which must be assigned before use or
 * getFormattedValue throws NullPointerException.
 */
package chart.format;

import java.text.DecimalFormat;

import com.github.mikephil.charting.formatter.ValueFormatter;

public final class DecimalAxisFormatter extends ValueFormatter {
    public DecimalFormat format;

    public int decimals;

    @Override
    public final String getFormattedValue(float value) {
        return this.format.format(value);
    }
}
