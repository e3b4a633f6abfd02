package app.quiz.ui2;

import app.util.BoundFunctionReference;

import java.util.List;

public final class QuizPageContent implements x6.e_2 {

    public final QuizViewModel viewModel;
    public final Y.Z_2 index;
    public final boolean autoNext;
    public final Y.Z_2 items;
    public final boolean showOverlay;
    public final x6.a_2 onFinished;
    public final Y.Z_2 autoNextState;
    public final Y.Z_2 titleState;
    public final Y.Z_2 enabledState;

    public QuizPageContent(QuizViewModel viewModel, Y.Z_2 index, Y.Z_2 items, x6.a_2 onFinished, boolean autoNext, boolean showOverlay, Y.Z_2 autoNextState, Y.Z_2 titleState, Y.Z_2 enabledState) {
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
    public final Object g(Object composerObject, Object changedFlags) {
        Y.s_2 composer = (Y.s_2) composerObject;
        // The body is skipped when the low two flag bits equal 2 and the composer allows skipping.
        if ((((Number) changedFlags).intValue() & 3) == 2 && composer.E()) {
            composer.V();
        } else {
            boolean autoNextOn = (Boolean) this.autoNextState.getValue();
            String title = (String) this.titleState.getValue();
            boolean enabled = (Boolean) this.enabledState.getValue();
            // Each b0 group opened here is closed by the following q(false). Keep the pairs
            // balanced.
            composer.b0(1863757673);
            QuizViewModel quizViewModel = this.viewModel;
            boolean changed = composer.i(quizViewModel);
            Object rememberedValue = composer.P();
            Y.V_2 emptyMarker = Y.n_2.a;
            // The toggle callback is rebuilt only when the view model changes or the slot is
            // empty, so recompositions reuse the same instance.
            if (changed || rememberedValue == emptyMarker) {
                rememberedValue = new BoundFunctionReference(0, quizViewModel, QuizViewModel.class, "toggleAutoNext", "toggleAutoNext()V", 0, 2);
                composer.m0(rememberedValue);
            }
            x6.a_2 toggleAutoNext = (x6.a_2) rememberedValue;
            composer.q(false);
            composer.b0(1863759524);
            Y.V0_2 index = this.index;
            // The non-short-circuit | makes every g and i call run, even after an earlier one
            // reports a change.
            boolean actionChanged = composer.g(index) | composer.g(this.items) | composer.g(this.onFinished) | composer.i(quizViewModel);
            Object rememberedAction = composer.P();
            if (actionChanged || rememberedAction == emptyMarker) {
                // Kind 0 with this argument order matches the constructor that stores index in
                // captured4.
                QuizStepAction3 action = new QuizStepAction3(this.onFinished, quizViewModel, index, this.items, 0);
                composer.m0(action);
                rememberedAction = action;
            }
            x6.a_2 nextAction = (x6.a_2) rememberedAction;
            composer.q(false);
            QuizComposablesKt.TimerNextBar(autoNextOn, title, enabled, toggleAutoNext, nextAction,
                    ((Number) index.getValue()).intValue() >= ((List) this.items.getValue()).size() - 1,
                    this.autoNext, this.showOverlay, composer, 0);
        }
        return k6.m_2.a;
    }
}
