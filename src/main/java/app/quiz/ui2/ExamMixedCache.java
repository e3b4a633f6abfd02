package app.quiz.ui2;

import g0.c_2;

/**
 * Five holders built once at class load. Go by the wrapped constant, not the field name.
 * animatedVisibilityLambda and textButtonAltLambda wrap ExamTextButtons variants 1 and 4, the
 * animated icon. textButtonDefaultLambda wraps variant 3, and restartIconLambda wraps
 * ExamActionButtons variant 3.
 */
public abstract class ExamMixedCache {
    public static final c_2 animatedVisibilityLambda;
    public static final c_2 restartIconLambda;
    public static final c_2 textButtonLambda;
    public static final c_2 textButtonDefaultLambda;
    public static final c_2 textButtonAltLambda;

    static {
        ExamTextButtons examTextButtons = ExamTextButtons.animatedIconAction;
        animatedVisibilityLambda = new c_2(-513475716, examTextButtons, false);
        ExamActionButtons examActionButtons = ExamActionButtons.restartIconAction;
        restartIconLambda = new c_2(1730374792, examActionButtons, false);
        ExamTextButtons examTextButtons2 = ExamTextButtons.buttonLabelAltAction;
        textButtonLambda = new c_2(-740829664, examTextButtons2, false);
        ExamTextButtons examTextButtons3 = ExamTextButtons.textButtonNoAction;
        textButtonDefaultLambda = new c_2(26345201, examTextButtons3, false);
        ExamTextButtons examTextButtons4 = ExamTextButtons.animatedTextAction;
        textButtonAltLambda = new c_2(-1616919239, examTextButtons4, false);
    }
}
