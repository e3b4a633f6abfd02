/*
 * Compose color constants for the quiz theme, stored as packed long values.
 */
package app.quiz.ui;

import androidx.compose.ui.graphics.ColorKt;

public abstract class QuizThemeColors {
    public static final long colorPrimary = ColorKt.Color(4279374354L);
    public static final long colorSecondary = ColorKt.Color(4280391411L);
    /**
     * Primary, secondary, surface, background and on-surface match NoorColors; only accent and
     * error differ, and colorWhite has no counterpart there.
     */
    public static final long colorAccent = ColorKt.Color(4281874488L);
    public static final long colorSurface = ColorKt.Color(4294309365L);
    public static final long colorBackground = ColorKt.Color(4293874512L);
    public static final long colorError = ColorKt.Color(4294940672L);
    public static final long colorOnSurface = ColorKt.Color(4283215696L);
    public static final long colorWhite = ColorKt.Color(4294967295L);
}
