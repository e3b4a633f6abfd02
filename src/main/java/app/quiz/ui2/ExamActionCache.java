package app.quiz.ui2;

import g0.c_2;

/**
 * Each holder pairs a fixed int with one ExamActionButtons constant, built once at class load.
 */
public abstract class ExamActionCache {
    public static final c_2 retryLambda;
    public static final c_2 helpLambda;

    static {
        ExamActionButtons examActionButtons = ExamActionButtons.retryAction;
        retryLambda = new c_2(-1778497819, examActionButtons, false);
        ExamActionButtons examActionButtons2 = ExamActionButtons.helpAction;
        helpLambda = new c_2(-1828456917, examActionButtons2, false);
    }
}
