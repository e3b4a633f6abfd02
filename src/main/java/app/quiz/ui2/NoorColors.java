package app.quiz.ui2;

/**
 * colorAccent and colorError hold the same value but are separate constants. Changing one leaves
 * the other as it is.
 */
public abstract class NoorColors {
    public static final long colorPrimary = s0.G_2.c(4279374354L);
    public static final long colorSecondary = s0.G_2.c(4280391411L);
    public static final long colorAccent = s0.G_2.c(4294951175L);
    public static final long colorSurface = s0.G_2.c(4294309365L);
    public static final long colorBackground = s0.G_2.c(4293874512L);
    public static final long colorError = s0.G_2.c(4294951175L);
    public static final long colorOnSurface = s0.G_2.c(4283215696L);

    /**
     * Chooses between two fixed colours by dark mode.
     */
    public static long selectColor(boolean isDarkMode) {
        return s0.G_2.c(isDarkMode ? 4293848814L : 4281545523L);
    }
}
