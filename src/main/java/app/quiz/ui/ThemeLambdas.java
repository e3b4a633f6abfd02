/*
 * Holds two static, untracked ComposableLambdaImpl singletons, keyed by fixed ints, that wrap the
 * close-icon and next actions from ExamActionButtons.
 */
package app.quiz.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ThemeLambdas {
    public static final ComposableLambda themeLambda1 = new ComposableLambdaImpl(2101277982, false, ExamActionButtons.closeIconAction);
    public static final ComposableLambda themeLambda2 = new ComposableLambdaImpl(-948923833, false, ExamActionButtons.nextAction);

}
