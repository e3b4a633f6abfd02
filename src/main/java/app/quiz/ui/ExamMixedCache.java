/*
 * Builds five shared ComposableLambdaImpl wrappers in the static initializer, each under its own
 * fixed integer key: one wraps ExamActionButtons variant 3 and four wrap ExamTextButtons variants
 * 1 to 4. Check the wrapped variant rather than the field name: animatedVisibilityLambda wraps
 * variant 1, the 22-unit ic_incorrect icon, and textButtonAltLambda wraps variant 4, the 20-unit
 * one.
 */
package app.quiz.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ExamMixedCache {
    public static final ComposableLambda animatedVisibilityLambda;
    public static final ComposableLambda restartIconLambda;
    public static final ComposableLambda textButtonLambda;
    public static final ComposableLambda textButtonDefaultLambda;
    public static final ComposableLambda textButtonAltLambda;

    static {
        ExamTextButtons examTextButtons = ExamTextButtons.animatedIconAction;
        animatedVisibilityLambda = new ComposableLambdaImpl(-513475716, false, examTextButtons);
        ExamActionButtons examActionButtons = ExamActionButtons.restartIconAction;
        restartIconLambda = new ComposableLambdaImpl(1730374792, false, examActionButtons);
        ExamTextButtons examTextButtons2 = ExamTextButtons.buttonLabelAltAction;
        textButtonLambda = new ComposableLambdaImpl(-740829664, false, examTextButtons2);
        ExamTextButtons examTextButtons3 = ExamTextButtons.textButtonNoAction;
        textButtonDefaultLambda = new ComposableLambdaImpl(26345201, false, examTextButtons3);
        ExamTextButtons examTextButtons4 = ExamTextButtons.animatedTextAction;
        textButtonAltLambda = new ComposableLambdaImpl(-1616919239, false, examTextButtons4);
    }
}
