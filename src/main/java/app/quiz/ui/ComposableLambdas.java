/*
 * Holds ten static, untracked ComposableLambdaImpl singletons, each under a fixed int key,
 * wrapping button content actions from ExamTextButtons and ExamActionButtons. Because they are
 * created once at class load, callers reuse the same instance and never allocate a new lambda per
 * composition.
 */
package app.quiz.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * Each field pairs one key with one action. The false flag marks the lambda as untracked, which
 * fits because its block never changes.
 */
public abstract class ComposableLambdas {
    public static final ComposableLambda cachedLambda1 = new ComposableLambdaImpl(-84256318, false, ExamTextButtons.textButtonStyledAction);
    public static final ComposableLambda cachedLambda2 = new ComposableLambdaImpl(301606084, false, ExamTextButtons.textButtonAltAction);
    public static final ComposableLambda cachedLambda3 = new ComposableLambdaImpl(739626185, false, ExamActionButtons.exitAction);
    public static final ComposableLambda cachedLambda4 = new ComposableLambdaImpl(932557386, false, ExamActionButtons.exitConfirmAction);
    public static final ComposableLambda cachedLambda5 = new ComposableLambdaImpl(1516909729, false, ExamTextButtons.textButtonStyledAltAction);
    public static final ComposableLambda cachedLambda6 = new ComposableLambdaImpl(1902772131, false, ExamTextButtons.textButtonFallbackAction);
    public static final ComposableLambda cachedLambda7 = new ComposableLambdaImpl(-1954175064, false, ExamActionButtons.restartTextAction);
    public static final ComposableLambda cachedLambda8 = new ComposableLambdaImpl(-1761243863, false, ExamActionButtons.restartFromStartAction);
    public static final ComposableLambda cachedLambda9 = new ComposableLambdaImpl(-286394115, false, ExamActionButtons.restartSimpleAction);
    public static final ComposableLambda cachedLambda10 = new ComposableLambdaImpl(355107261, false, ExamActionButtons.nextWordAction);
}
