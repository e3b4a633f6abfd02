/*
 * Supplies the body of a quiz answer screen as a composable lambda. It remembers a finish action
 * built from the activity, view model, quiz details and quiz index, and rebuilds it only when one
 * of those inputs changes. It then passes that action either to the matching game screen or to the
 * typing finish screen.
 */
package app.quiz.ui;

import app.util.AppUtils;
import app.quiz.typing.TypingQuizScreens;

import ir.melsarex.noor.ui.quiz.ktquiz.ActivityQuizMatchingCompose;
import ir.melsarex.noor.ui.quiz.ktquiz.ActivityQuizTypingCompose;
import androidx.activity.ComponentActivity;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.lifecycle.ViewModel;
import kotlin.jvm.functions.Function2;

/**
 * Composable answer-screen body. Variant 0 pairs the matching activity with MatchingQuizViewModel.
 * Any other variant pairs the typing activity with TypingQuizViewModel. The casts below throw
 * ClassCastException if the constructor arguments don't fit the variant.
 */
public final class QuizAnswerContent implements Function2 {
    /**
     * Selects the branch in invoke, so it must agree with the runtime types of activity and
     * viewModel.
     */
    public final int variant;
    public final ViewModel viewModel;
    public final boolean isDark;
    public final ComponentActivity activity;
    public final ir.melsarex.noor.ui.quiz.Utils.QuizDetails quizDetails;
    /**
     * Passed to the finish action and also part of the remember check, so a new index yields a new
     * action.
     */
    public final int quizIndex;

    public QuizAnswerContent(ViewModel viewModel, boolean isDark, ComponentActivity activity, ir.melsarex.noor.ui.quiz.Utils.QuizDetails quizDetails, int quizIndex, int variant) {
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
                Composer composer = (Composer) obj;
                // Low two change bits equal to 2, together with a skipping composer, mean nothing
                // changed, so the whole group is skipped.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The replace group scopes the remembered slot, so the cached action belongs
                    // to this branch and cannot be mixed up with the typing branch's slot.
                    composer.startReplaceGroup(1189996336);
                    // Uses a non-short-circuit OR so all four inputs are compared and recorded on
                    // every pass, not only up to the first one that changed.
                    boolean changed = composer.changedInstance((ActivityQuizMatchingCompose) this.activity) | composer.changedInstance((MatchingQuizViewModel) this.viewModel) | composer.changedInstance(this.quizDetails) | composer.changed(this.quizIndex);
                    Object finishAction = composer.rememberedValue();
                    // The action is rebuilt when any input changed or when nothing has been
                    // remembered yet, which shows up as the Empty sentinel on first composition.
                    if (changed || finishAction == Composer.Companion.getEmpty()) {
                        // The trailing argument is 0 here, while the typing branch passes 2 with
                        // the same other inputs.
                        finishAction = new MatchingPuzzleTypingFinishAction((ActivityQuizMatchingCompose) this.activity, (MatchingQuizViewModel) this.viewModel, this.quizDetails, this.quizIndex, 0);
                        composer.updateRememberedValue(finishAction);
                    }
                    composer.endReplaceGroup();
                    AppUtils.gameScreen((MatchingQuizViewModel) this.viewModel, this.isDark, (Function0) finishAction, composer, 0);
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // Same remember pattern as the matching branch, under its own group key.
                    composer2.startReplaceGroup(1713763946);
                    boolean changed2 = composer2.changedInstance((ActivityQuizTypingCompose) this.activity) | composer2.changedInstance((TypingQuizViewModel) this.viewModel) | composer2.changedInstance(this.quizDetails) | composer2.changed(this.quizIndex);
                    Object finishAction2 = composer2.rememberedValue();
                    if (changed2 || finishAction2 == Composer.Companion.getEmpty()) {
                        finishAction2 = new MatchingPuzzleTypingFinishAction((ActivityQuizTypingCompose) this.activity, (TypingQuizViewModel) this.viewModel, this.quizDetails, this.quizIndex, 2);
                        composer2.updateRememberedValue(finishAction2);
                    }
                    composer2.endReplaceGroup();
                    // This variant renders the finish screen rather than a game screen, and still
                    // passes the remembered action as its callback.
                    TypingQuizScreens.renderFinishScreen((TypingQuizViewModel) this.viewModel, this.isDark, (Function0) finishAction2, composer2, 0);
                }
                return Unit.INSTANCE;
        }
    }
}
