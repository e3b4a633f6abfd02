/*
 * Holds two shared, untracked composable lambdas: the scroll-to-top icon and the confirm button's
 * label, each wrapping a stateless singleton.
 */
package app.quiz.joz;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class QuizComposables {

    public static final ComposableLambda scrollToTopIcon = new ComposableLambdaImpl(1314466258, false, ScrollToTopContent.INSTANCE);

    public static final ComposableLambda confirmButtonText = new ComposableLambdaImpl(-130244158, false, ButtonContent.INSTANCE);
}
