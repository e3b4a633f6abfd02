package app.quiz.ui2;

/**
 * Matches NoorColors except for colorAccent and colorError. Only this class defines colorWhite.
 */
public abstract class QuizThemeColors {
    public static final long colorPrimary = s0.G_2.c(4279374354L);
    public static final long colorSecondary = s0.G_2.c(4280391411L);
    public static final long colorAccent = s0.G_2.c(4281874488L);
    public static final long colorSurface = s0.G_2.c(4294309365L);
    public static final long colorBackground = s0.G_2.c(4293874512L);
    public static final long colorError = s0.G_2.c(4294940672L);
    public static final long colorOnSurface = s0.G_2.c(4283215696L);
    public static final long colorWhite = s0.G_2.c(4294967295L);
}
