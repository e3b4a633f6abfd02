/*
 * Maps an input in [0, 1] onto a table of equally spaced samples by finding the segment that holds
 * x and blending that segment's two end entries; inputs at or beyond the ends clamp to 0 and 1,
 * and the table needs at least two values.
 */
package app.animation;

import android.view.animation.Interpolator;

import app.util.StringUtils;

/**
 * An Interpolator that interpolates between equally spaced values of a lookup table.
 */
public abstract class TableInterpolator implements Interpolator {
    public final float[] values;
    public final float step;

    public TableInterpolator(float[] values) {
        this.values = values;
        //noinspection MagicNumber
        step = 1f / (values.length - 1);
    }

    @Override
    public final float getInterpolation(float x) {
        if (x >= 1f)
            return 1f;
        if (x <= 0f)
            return 0f;

        float[] values = this.values;

        // Example: five values give a step of 0.25, and x = 0.6 gives posed 2, pos 2, flooredStep
        // 0.5 and stepT 0.4.
        int posed = (int) (x * (values.length - 1));
        int pos = Math.min(posed, values.length - 2);

        float flooredStep = pos * step;
        float stepT = (x - flooredStep) / step;

        return StringUtils.lerp(values[pos + 1], values[pos], stepT, values[pos]);
    }
}
