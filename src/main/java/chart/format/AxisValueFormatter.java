package chart.format;

/**
 * Subclasses override getFormattedValue; getAxisLabel always delegates to it.
 */
public abstract class AxisValueFormatter {
    public String getAxisLabel(float value) {
        return getFormattedValue(value);
    }

    public String getFormattedValue(float value) {
        // For example, 1.0f formats as "1.0".
        return String.valueOf(value);
    }
}
