/*
 * Compose content for a modal sheet that remembers one click action built from the quiz state,
 * activity holder and dialog, then renders MushafTypingSheet.Content with that state, the enabled
 * flag and the action.
 */
package app.quiz.ui;

import kotlin.jvm.internal.Ref;
import app.quiz.listeners.ActivityHolder;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.activity.ComponentDialog;

public final class ModalSheetLambda implements Function2 {
    public final QuizState state;
    public final boolean enabled;
    public final ActivityHolder handler;
    public final ComponentDialog onDismiss;

    public ModalSheetLambda(QuizState quizState, boolean enabled, ActivityHolder handler, ComponentDialog onDismiss) {
        this.state = quizState;
        this.enabled = enabled;
        this.handler = handler;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // When the low two flag bits equal 2 and the composer is skipping, nothing changed, so the
        // previous output is kept through skipToGroupEnd.
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
            composer.startReplaceGroup(1312474551);
            QuizState quizState = this.state;
            // The action is rebuilt only when one of the three captured instances changes or
            // nothing is remembered yet; otherwise the same action object is reused across
            // recompositions.
            boolean changed = (composer.changedInstance(quizState) | composer.changedInstance(this.handler)) | composer.changedInstance(this.onDismiss);
            Object remembered = composer.rememberedValue();
            if (changed || remembered == Composer.Companion.getEmpty()) {
                // QuizStepAction3 kind 1 receives the state, handler and onDismiss together.
                QuizStepAction3 action = new QuizStepAction3(new Ref.IntRef(), this.handler, quizState, this.onDismiss, 1);
                composer.updateRememberedValue(action);
                remembered = action;
            }
            Function0 onClick = (Function0) remembered;
            composer.endReplaceGroup();
            MushafTypingSheet.Content(quizState, this.enabled, onClick, composer, 8);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
