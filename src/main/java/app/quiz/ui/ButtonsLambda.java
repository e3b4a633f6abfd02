/*
 * Stores every argument of the control-button composable so Compose can replay the call when it
 * restarts it. invoke casts its first argument to the Composer, ignores the second, and forwards
 * the eleven saved values to QuizControlsKt.ControlButtons.
 */
package app.quiz.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonsLambda implements Function2 {
    public final int index;
    public final int count;
    public final int style;
    public final boolean enabled;
    public final boolean selected;
    public final Function0 onFirst;
    public final Function0 onSecond;
    public final Function0 onThird;
    public final boolean flagS;
    public final boolean flagT;
    public final boolean flagU;

    public ButtonsLambda(final int index, final int count, final int style, final boolean enabled, final boolean selected, final Function0 onFirst, final Function0 onSecond, final Function0 onThird, final boolean flagS, final boolean flagT, final boolean flagU, final int n) {
        this.index = index;
        this.count = count;
        this.style = style;
        this.enabled = enabled;
        this.selected = selected;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
        this.flagS = flagS;
        this.flagT = flagT;
        this.flagU = flagU;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer) o;
        // Passing 1 sets the lowest changed bit, which the Compose runtime reads as a forced call,
        // so ControlButtons runs again rather than skipping because its arguments look unchanged.
        final int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        QuizControlsKt.ControlButtons(this.index, this.count, this.style, this.enabled, this.selected, this.onFirst, this.onSecond, this.onThird, this.flagS, this.flagT, this.flagU, composer, changed);
        return Unit.INSTANCE;
    }
}
