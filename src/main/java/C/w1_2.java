/*
 * Static wrappers that read a ViewConfiguration's scaled horizontal and vertical scroll factors.
 */
package C;

import android.view.ViewConfiguration;

public abstract class w1_2 {
    public static float a(ViewConfiguration configuration) {
        return configuration.getScaledHorizontalScrollFactor();
    }

    public static float b(ViewConfiguration configuration) {
        return configuration.getScaledVerticalScrollFactor();
    }
}
