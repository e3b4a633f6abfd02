package app.quiz.ui2;

/**
 * Fixed colour palette for the quiz screens, computed once when the class loads.
 */
public abstract class QuizColors {
    public static final int $stable;
    public static final long backgroundColor;
    public static final long whiteColor;
    public static final long secondaryTextColor;
    public static final long primaryColor;
    public static final long accentColor;
    public static final long borderColor;
    public static final long selectedColor;
    public static final long correctColor;
    public static final long wrongColor;
    public static final long hintColor;
    public static final long disabledColor;

    static {
        $stable = 0;
        backgroundColor = s0.G_2.c(4294441468L);
        whiteColor = s0.G_2.c(4294967295L);
        secondaryTextColor = s0.G_2.c(4282211070L);
        primaryColor = s0.G_2.c(4278249078L);
        accentColor = s0.G_2.c(4280232247L);
        s0.G_2.c(4285231744L);
        borderColor = s0.G_2.c(4279374354L);
        selectedColor = s0.G_2.c(4280163870L);
        correctColor = s0.G_2.c(4283657726L);
        s0.G_2.c(4278241363L);
        wrongColor = s0.G_2.c(4294178038L);
        s0.G_2.c(4288455599L);
        hintColor = s0.G_2.c(4293870660L);
        disabledColor = s0.G_2.c(4294286859L);
    }

    /**
     * Each helper chooses between two palette entries inside its own composer group with a fixed
     * key.
     */
    public static long backgroundColorFor(boolean isSelected, Y.s_2 composer) {
        composer.b0(-1768676994);
        long color = isSelected ? selectedColor : whiteColor;
        composer.q(false);
        return color;
    }

    /**
     * The selected case uses correctColor here, not selectedColor.
     */
    public static long textColorFor(boolean isSelected, Y.s_2 composer) {
        composer.b0(-1452522724);
        long color = isSelected ? correctColor : secondaryTextColor;
        composer.q(false);
        return color;
    }

    /**
     * The selected case uses wrongColor here, not borderColor.
     */
    public static long borderColorFor(boolean isSelected, Y.s_2 composer) {
        composer.b0(-1695675775);
        long color = isSelected ? wrongColor : accentColor;
        composer.q(false);
        return color;
    }
}
