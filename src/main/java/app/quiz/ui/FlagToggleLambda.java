/*
 * Compose lambda that calls QuizBackground with the captured enabled flag, passing the captured
 * changed flags with bit 1 ORed in through updateChangedFlags.
 */
package app.quiz.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FlagToggleLambda implements Function2 {
    public final boolean enabled;
    public final int changedFlags;

    public FlagToggleLambda(int changedFlags, boolean enabled) {
        this.enabled = enabled;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        QuizComposablesKt.QuizBackground(this.enabled, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
