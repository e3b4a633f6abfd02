package app.quiz.joz;

/**
 * Holds fixed-key wrappers for the shared lambdas; keep each key unique.
 */
public abstract class QuizComposables {

    public static final g0.c_2 scrollToTopIcon = new g0.c_2(1314466258, ScrollToTopContent.INSTANCE, false);

    public static final g0.c_2 confirmButtonText = new g0.c_2(-130244158, ButtonContent.INSTANCE, false);
}
