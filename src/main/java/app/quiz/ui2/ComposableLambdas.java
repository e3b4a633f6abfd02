package app.quiz.ui2;

/**
 * These holders are created once when the class loads. Each wraps one ExamTextButtons or
 * ExamActionButtons instance under a fixed int key, so every access returns the same object.
 */
public abstract class ComposableLambdas {
    public static final g0.c_2 cachedLambda1 = new g0.c_2(-84256318, ExamTextButtons.instance1, false);
    public static final g0.c_2 cachedLambda2 = new g0.c_2(301606084, ExamTextButtons.instance2, false);
    public static final g0.c_2 cachedLambda3 = new g0.c_2(739626185, ExamActionButtons.instance1, false);
    public static final g0.c_2 cachedLambda4 = new g0.c_2(932557386, ExamActionButtons.instance2, false);
    public static final g0.c_2 cachedLambda5 = new g0.c_2(1516909729, ExamTextButtons.instance3, false);
    public static final g0.c_2 cachedLambda6 = new g0.c_2(1902772131, ExamTextButtons.instance4, false);
    public static final g0.c_2 cachedLambda7 = new g0.c_2(-1954175064, ExamActionButtons.instance3, false);
    public static final g0.c_2 cachedLambda8 = new g0.c_2(-1761243863, ExamActionButtons.instance4, false);
    public static final g0.c_2 cachedLambda9 = new g0.c_2(-286394115, ExamActionButtons.instance5, false);
    public static final g0.c_2 cachedLambda10 = new g0.c_2(355107261, ExamActionButtons.instance6, false);
}
