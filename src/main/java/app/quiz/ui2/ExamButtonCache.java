package app.quiz.ui2;

import g0.c_2;

/**
 * Pairs restartAction and buttonLabelAction each with a fixed int, built once at class load.
 */
public abstract class ExamButtonCache {
    public static final c_2 restartLambda;
    public static final c_2 buttonLambda;

    static {
        ExamActionButtons examActionButtons = ExamActionButtons.restartAction;
        restartLambda = new c_2(-1821805848, examActionButtons, false);
        ExamTextButtons examTextButtons = ExamTextButtons.buttonLabelAction;
        buttonLambda = new c_2(850278773, examTextButtons, false);
    }
}
