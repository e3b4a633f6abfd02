/*
 * Holds the arguments of one ResultScreen call and repeats that call whenever it is invoked with a
 * Composer. The kind field picks a switch branch, but both branches make the same call with the
 * same stored values.
 */
package app.quiz.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambda that recomposes the result screen with the captured arguments.
 */
public final class ComposeActionLambda implements Function2 {
    public final int kind;
    public final QuizViewModel params;
    public final boolean isActive;
    public final boolean isEnd;
    public final Function0 onAction;
    public final int count;

    /**
     * The third int becomes kind and the first becomes count, the value passed to ResultScreen in
     * its cooldown position.
     */
    public ComposeActionLambda(QuizViewModel quizViewModel, boolean z, boolean z2, Function0 actionCallback, int i, int i2, int i3) {
        this.kind = i3;
        this.params = quizViewModel;
        this.isActive = z;
        this.isEnd = z2;
        this.onAction = actionCallback;
        this.count = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // updateChangedFlags(1) derives this call's flags from the constant 1, so every
                // invocation passes the same flags and the second argument of invoke plays no
                // part.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                QuizViewModel quizViewModel = this.params;
                Function0 action = this.onAction;
                int retryCooldown = this.count;
                QuizComposablesKt.ResultScreen(quizViewModel, this.isActive, this.isEnd, action, retryCooldown, composer, changedFlags);
                break;
            default:
                Composer composer2 = (Composer) obj;
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(1);
                Function0 action2 = this.onAction;
                int retryCooldown2 = this.count;
                QuizComposablesKt.ResultScreen(this.params, this.isActive, this.isEnd, action2, retryCooldown2, composer2, changedFlags2);
                break;
        }

        return Unit.INSTANCE;
    }
}
