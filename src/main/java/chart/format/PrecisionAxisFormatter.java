/*
 * Formats axis values with grouping and a fixed decimal count; setDecimalDigits builds the
 * DecimalFormat and can be called again to change it.
 */
package chart.format;

import java.text.DecimalFormat;

import com.github.mikephil.charting.formatter.ValueFormatter;

public final class PrecisionAxisFormatter extends ValueFormatter {
    public DecimalFormat format;

    public PrecisionAxisFormatter(int digits) {
        setDecimalDigits(digits);
    }

    @Override
    public final String getFormattedValue(float value) {
        return this.format.format(value);
    }

    public final void setDecimalDigits(int digits) {
        StringBuffer stringBuffer = new StringBuffer();
        // With digits 2 the pattern becomes ###,###,###,##0.00, so 1234.5 prints as 1,234.50 under
        // comma grouping; 0 or a negative count adds no decimal part.
        for (int index = 0; index < digits; index++) {
            if (index == 0) {
                stringBuffer.append(".");
            }
            stringBuffer.append("0");
        }
        this.format = new DecimalFormat("###,###,###,##0" + stringBuffer.toString());
    }
}
