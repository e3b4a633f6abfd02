/*
 * Fixed Compose colors stored as packed long values, plus a helper that picks one of two colors
 * from a dark-mode flag.
 */
package app.quiz.ui;

import androidx.compose.ui.graphics.ColorKt;

public abstract class NoorColors {
    public static final long colorPrimary = ColorKt.Color(4279374354L);
    public static final long colorSecondary = ColorKt.Color(4280391411L);
    public static final long colorAccent = ColorKt.Color(4294951175L);
    public static final long colorSurface = ColorKt.Color(4294309365L);
    public static final long colorBackground = ColorKt.Color(4293874512L);
    /**
     * Built from the same value as colorAccent, so the two constants are equal.
     */
    public static final long colorError = ColorKt.Color(4294951175L);
    public static final long colorOnSurface = ColorKt.Color(4283215696L);

    /**
     * Returns the first value when isDarkMode is true and the second otherwise.
     */
    public static long selectColor(boolean isDarkMode) {
        return ColorKt.Color(isDarkMode ? 4293848814L : 4281545523L);
    }
}
