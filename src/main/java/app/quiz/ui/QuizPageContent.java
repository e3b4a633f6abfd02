/*
 * Composable body for a quiz page's bottom bar. It reads the auto-next, title and enabled states,
 * remembers two callbacks, and draws QuizComposablesKt.TimerNextBar. The toggle callback is a
 * bound reference to QuizViewModel.toggleAutoNext. The next callback is a QuizStepAction3 of kind
 * 0, which advances the view model or, on the last question, calls onFinished. Each remembered
 * callback sits in its own replace group and is kept across recompositions until its keys change.
 */
package app.quiz.ui;

import app.util.BoundFunctionReference;

import java.util.List;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class QuizPageContent implements Function2 {

    public final QuizViewModel viewModel;
    public final State index;
    public final boolean autoNext;
    public final State items;
    public final boolean showOverlay;
    public final Function0 onFinished;
    public final State autoNextState;
    public final State titleState;
    public final State enabledState;

    public QuizPageContent(QuizViewModel viewModel, State index, State items, Function0 onFinished, boolean autoNext, boolean showOverlay, State autoNextState, State titleState, State enabledState) {
        this.viewModel = viewModel;
        this.index = index;
        this.items = items;
        this.onFinished = onFinished;
        this.autoNext = autoNext;
        this.showOverlay = showOverlay;
        this.autoNextState = autoNextState;
        this.titleState = titleState;
        this.enabledState = enabledState;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedFlags) {
        Composer composer = (Composer) composerObject;
        // A value of 2 in the low two bits means the inputs are unchanged, so when the composer
        // allows skipping, the whole body is skipped.
        if ((((Number) changedFlags).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            boolean autoNextOn = (Boolean) this.autoNextState.getValue();
            String title = (String) this.titleState.getValue();
            boolean enabled = (Boolean) this.enabledState.getValue();
            composer.startReplaceGroup(1863757673);
            QuizViewModel quizViewModel = this.viewModel;
            boolean changed = composer.changedInstance(quizViewModel);
            Object rememberedValue = composer.rememberedValue();
            Object emptyMarker = Composer.Companion.getEmpty();
            // The reference is rebuilt only when a different view model instance arrives or
            // nothing is remembered yet, so TimerNextBar keeps a stable callback.
            if (changed || rememberedValue == emptyMarker) {
                rememberedValue = new BoundFunctionReference(0, quizViewModel, QuizViewModel.class, "toggleAutoNext", "toggleAutoNext()V", 0, 2);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 toggleAutoNext = (Function0) rememberedValue;
            composer.endReplaceGroup();
            composer.startReplaceGroup(1863759524);
            State index = this.index;
            // The non-short-circuit | runs all four checks, so each key is compared and recorded
            // on every pass.
            boolean actionChanged = composer.changed(index) | composer.changed(this.items) | composer.changed(this.onFinished) | composer.changedInstance(quizViewModel);
            Object rememberedAction = composer.rememberedValue();
            if (actionChanged || rememberedAction == emptyMarker) {
                // Kind 0 reads captured4 as the index state and captured3 as the items state,
                // which matches this constructor's slot order.
                QuizStepAction3 action = new QuizStepAction3(this.onFinished, quizViewModel, index, this.items, 0);
                composer.updateRememberedValue(action);
                rememberedAction = action;
            }
            Function0 nextAction = (Function0) rememberedAction;
            composer.endReplaceGroup();
            // The last-question flag is index >= size - 1. With 5 items, index 4 gives true. With
            // an empty list the bound is -1, so index 0 also gives true.
            QuizComposablesKt.TimerNextBar(autoNextOn, title, enabled, toggleAutoNext, nextAction,
                    ((Number) index.getValue()).intValue() >= ((List) this.items.getValue()).size() - 1,
                    this.autoNext, this.showOverlay, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
