/*
 * A composable function object for one keyboard key. Each invoke re-runs AppUtils.KeyButton with
 * the captured enabled flag, key, start and end values, modifier and click action, using the
 * supplied composer.
 */
package app.quiz.ui;

import app.dispatch.AppUtils;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// -- KeyboardInputLambda: recomposes a single keyboard key --
public final class KeyboardInputLambda implements Function2 {
    public final boolean enabled;

    public final char key;

    public final long startValue;

    public final long endValue;

    public final Modifier modifier;

    public final Function0 onClick;

    /**
     * Changed-flags value captured from the original call. It is reused so the repeated call gets
     * the same parameter stability bits.
     */
    public final int flags;

    public KeyboardInputLambda(boolean enabled, char key, long startValue, long endValue, Modifier modifier, Function0 onClick, int flags) {
        this.enabled = enabled;
        this.key = key;
        this.startValue = startValue;
        this.endValue = endValue;
        this.modifier = modifier;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Setting bit 0 forces the call, and updateChangedFlags adjusts the captured bits for
        // recomposition. The second invoke argument is ignored.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        Modifier modifier = this.modifier;
        Function0 onClick = this.onClick;
        AppUtils.KeyButton(enabled, key, startValue, endValue, modifier, onClick, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
