/*
 * Captures the arguments of QuizControlsKt.QuizToolbar so Compose can restart that composable.
 * invoke hands off to g, which casts its first argument to the Composer, ignores the second, and
 * repeats the toolbar call with the stored state, five flags and back callback.
 */
package app.quiz.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ToolbarLambda implements Function2 {
    public final QuizQuestionState state;
    public final boolean flag1;
    public final boolean flag2;
    public final boolean flag3;
    public final boolean flag4;
    public final boolean flag5;
    public final Function1 onBack;

    public ToolbarLambda(final QuizQuestionState state, final boolean flag1, final boolean flag2, final boolean flag3, final boolean flag4, final boolean flag5, final Function1 onBack, final int n) {
        this.state = state;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.flag3 = flag3;
        this.flag4 = flag4;
        this.flag5 = flag5;
        this.onBack = onBack;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        return g(o, o2);
    }

    public final Object g(final Object o, final Object o2) {
        final Composer composer = (Composer) o;
        // Flag value 1 forces the restarted toolbar to recompose rather than skip on arguments
        // that look unchanged.
        final int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        QuizControlsKt.QuizToolbar(this.state, this.flag1, this.flag2, this.flag3, this.flag4, this.flag5, this.onBack, composer, changed);
        return Unit.INSTANCE;
    }
}
