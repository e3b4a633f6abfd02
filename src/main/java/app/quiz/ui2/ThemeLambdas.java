package app.quiz.ui2;

/**
 * Same pattern: two shared holders over ExamActionButtons instances, created once.
 */
public abstract class ThemeLambdas {
    public static final g0.c_2 themeLambda1 = new g0.c_2(2101277982, ExamActionButtons.instance7, false);
    public static final g0.c_2 themeLambda2 = new g0.c_2(-948923833, ExamActionButtons.instance8, false);

}
