/*
 * Composable lambda that picks what to draw from kind, which is set by the constructor used. A
 * String content gives kind 0, which draws AppUtils.showSoundToggle. A Function1 content gives
 * kind 1, which draws app.dispatch.AppUtils.renderKeyboard. Both kinds forward enabled, visible,
 * onAction and the composer, with the stored flags passed through updateChangedFlags.
 */
package app.quiz.ui;


import app.util.AppUtils;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableWrapper implements Function2 {

    public final int kind;
    /**
     * Holds a String for kind 0 and a Function1 for kind 1; invoke casts it according to kind, so
     * the two must agree.
     */
    public final Object content;
    public final Function0 onAction;
    public final int flags;
    public final boolean enabled;
    public final boolean visible;

    public ComposableWrapper(String content, boolean enabled, boolean visible, Function0 onAction, int flags) {
        this.kind = 0;
        this.content = content;
        this.enabled = enabled;
        this.visible = visible;
        this.onAction = onAction;
        this.flags = flags;
    }

    public ComposableWrapper(boolean enabled, boolean visible, Function1 content, Function0 onAction, int flags) {
        this.kind = 1;
        this.enabled = enabled;
        this.visible = visible;
        this.content = content;
        this.onAction = onAction;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                // Bit 1 is set on the stored flags before updating, so flags 4 becomes 5; the
                // incoming changed value is ignored on this branch.
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                AppUtils.showSoundToggle((String) this.content, this.enabled,
                        this.visible, this.onAction, (Composer) composer, updated);
                return Unit.INSTANCE;
            // Every kind other than 0 lands here; only this branch checks that changed is a
            // non-null Integer.
            default:
                ((Integer) changed).getClass();
                int updated2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                app.dispatch.AppUtils.renderKeyboard(this.enabled, this.visible,
                        (Function1) this.content, this.onAction, (Composer) composer, updated2);
                return Unit.INSTANCE;
        }
    }
}
