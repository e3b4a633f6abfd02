/*
 * Recomposes TimerScreens.LoadingIndicator with the modifier, size and composable content it first
 * received, so Compose can redraw the indicator by itself when that scope is invalidated.
 */
package app.quiz.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restarts TimerScreens.LoadingIndicator with the arguments it was called with. */
public final class LoadingIndicatorRestart implements Function2 {
    public final Modifier modifier;
    public final float size;
    public final ComposableLambda content;


    public LoadingIndicatorRestart(Modifier modifier, float size, ComposableLambda content,
                         int typeEmoji

    ) {
        this.modifier = modifier;
        this.size = size;
        this.content = content;
    }




    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The mask passed on is updateChangedFlags applied to the fixed value 433, not one handed
        // in by the caller; the content lambda is forwarded as it is.
        int changed = RecomposeScopeImplKt.updateChangedFlags(433);
        ComposableLambda content = this.content;
        TimerScreens.LoadingIndicator(this.modifier, this.size, content, composer, changed);
        return Unit.INSTANCE;

    }
}
