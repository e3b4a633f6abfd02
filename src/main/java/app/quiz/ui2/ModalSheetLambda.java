package app.quiz.ui2;

import access.AccessChecker;
import app.core.MultiTaskAction;
import app.quiz.listeners.ActivityHolder;

public final class ModalSheetLambda implements x6.e_2 {
    public final QuizState state;
    public final boolean enabled;
    public final ActivityHolder handler;
    public final d.m_2 onDismiss;

    public ModalSheetLambda(QuizState quizState, boolean enabled, ActivityHolder handler, d.m_2 onDismiss) {
        this.state = quizState;
        this.enabled = enabled;
        this.handler = handler;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        Y.s_2 composer = (Y.s_2) obj;
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.E()) {
            composer.b0(1312474551);
            QuizState quizState = this.state;
            // The non-short-circuit | makes every composer.i call run. The action is rebuilt when
            // the state, handler or onDismiss changes.
            boolean changed = (composer.i(quizState) | composer.i(this.handler)) | composer.i(this.onDismiss);
            Object remembered = composer.P();
            if (changed || remembered == Y.n_2.a) {
                // MultiTaskAction variant 7 receives the state, handler and onDismiss together.
                MultiTaskAction action = new MultiTaskAction(quizState, this.handler, this.onDismiss, 7);
                composer.m0(action);
                remembered = action;
            }
            x6.a_2 onClick = (x6.a_2) remembered;
            composer.q(false);
            // The remembered action is passed as the click handler, alongside the enabled flag.
            AccessChecker.Content(quizState, this.enabled, onClick, composer, 8);
        } else {
            composer.V();
        }
        return k6.m_2.a;
    }
}
