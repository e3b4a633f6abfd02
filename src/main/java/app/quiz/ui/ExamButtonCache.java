/*
 * Builds, once in the static initializer, shared ComposableLambdaImpl wrappers around
 * ExamActionButtons variant 2 and ExamTextButtons variant 0, each under its own fixed integer key,
 * so callers reuse both instances.
 */
package app.quiz.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ExamButtonCache {
    public static final ComposableLambda restartLambda;
    public static final ComposableLambda buttonLambda;

    static {
        ExamActionButtons examActionButtons = ExamActionButtons.restartAction;
        restartLambda = new ComposableLambdaImpl(-1821805848, false, examActionButtons);
        ExamTextButtons examTextButtons = ExamTextButtons.buttonLabelAction;
        buttonLambda = new ComposableLambdaImpl(850278773, false, examTextButtons);
    }
}
