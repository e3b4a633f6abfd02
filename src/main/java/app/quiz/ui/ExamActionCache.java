/*
 * Builds, once in the static initializer, shared ComposableLambdaImpl wrappers around
 * ExamActionButtons variants 0 and 1, each under its own fixed integer key, so every caller reuses
 * the same two instances.
 */
package app.quiz.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ExamActionCache {
    public static final ComposableLambda retryLambda;
    public static final ComposableLambda helpLambda;

    static {
        ExamActionButtons examActionButtons = ExamActionButtons.retryAction;
        retryLambda = new ComposableLambdaImpl(-1778497819, false, examActionButtons);
        ExamActionButtons examActionButtons2 = ExamActionButtons.helpAction;
        helpLambda = new ComposableLambdaImpl(-1828456917, false, examActionButtons2);
    }
}
