package app.quiz.ui2;

import app.quiz.matching.MatchingQuizScreens;
import app.quiz.typing.TypingQuizScreens;
import ir.melsarex.noor.ui.quiz.ktquiz.ActivityQuizMatchingCompose;
import ir.melsarex.noor.ui.quiz.ktquiz.ActivityQuizTypingCompose;

/**
 * Composable answer-screen body. Variant 0 pairs the matching activity with TypingQuizViewModel.
 * Any other variant pairs the typing activity with QuizViewModel2. The casts below throw
 * ClassCastException if the constructor arguments don't fit the variant.
 */
public final class QuizAnswerContent implements x6.Function2 {
    public final int variant;
    public final androidx.lifecycle.V_2 viewModel;
    public final boolean isDark;
    public final d.k_2 activity;
    public final ir.melsarex.noor.ui.quiz.Utils.QuizDetails quizDetails;
    public final int quizIndex;

    public QuizAnswerContent(androidx.lifecycle.V_2 viewModel, boolean isDark, d.k_2 activity, ir.melsarex.noor.ui.quiz.Utils.QuizDetails quizDetails, int quizIndex, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.isDark = isDark;
        this.activity = activity;
        this.quizDetails = quizDetails;
        this.quizIndex = quizIndex;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Y.s_2 composer = (Y.s_2) obj;
                // When the low two bits of the flags equal 2 and composer.E() holds, nothing is
                // rendered.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.E()) {
                    composer.V();
                } else {
                    composer.b0(1189996336);
                    boolean changed = composer.i((ActivityQuizMatchingCompose) this.activity) | composer.i((TypingQuizViewModel) this.viewModel) | composer.i(this.quizDetails) | composer.e(this.quizIndex);
                    Object finishAction = composer.P();
                    // A finish action is built only when one of the four inputs changed or the
                    // slot still holds the Y.n_2.a sentinel. Otherwise the stored action is used
                    // again.
                    if (changed || finishAction == Y.n_2.a) {
                        finishAction = new QuizFinishAction2((ActivityQuizMatchingCompose) this.activity, (TypingQuizViewModel) this.viewModel, this.quizDetails, this.quizIndex, 0);
                        composer.m0(finishAction);
                    }
                    composer.q(false);
                    MatchingQuizScreens.showQuizScreen((TypingQuizViewModel) this.viewModel, this.isDark, (x6.a_2) finishAction, composer, 0);
                }
                return k6.Unit.a;
            default:
                Y.s_2 composer2 = (Y.s_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.E()) {
                    composer2.V();
                } else {
                    composer2.b0(1713763946);
                    boolean changed2 = composer2.i((ActivityQuizTypingCompose) this.activity) | composer2.i((QuizViewModel2) this.viewModel) | composer2.i(this.quizDetails) | composer2.e(this.quizIndex);
                    Object finishAction2 = composer2.P();
                    if (changed2 || finishAction2 == Y.n_2.a) {
                        // The trailing int is 2 here and 0 in the matching branch. Keep it paired
                        // with the activity type passed beside it.
                        finishAction2 = new QuizFinishAction2((ActivityQuizTypingCompose) this.activity, (QuizViewModel2) this.viewModel, this.quizDetails, this.quizIndex, 2);
                        composer2.m0(finishAction2);
                    }
                    composer2.q(false);
                    TypingQuizScreens.renderFinishScreen((QuizViewModel2) this.viewModel, this.isDark, (x6.a_2) finishAction2, composer2, 0);
                }
                return k6.Unit.a;
        }
    }
}
