/*
 * Lets Compose redraw TimerScreens.AnimatedLabel on its own: the title, both flags and the click
 * handler are held in fields and passed back unchanged each time this restart is invoked.
 */
package app.quiz.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restarts TimerScreens.AnimatedLabel: passes it the captured title, flags and click handler in
 * constructor order.
 */
public final class AnimatedLabelRestart implements Function2 {
    public final String title;
    public final boolean flag1;
    public final Function0 onClick;
    public final boolean flag2;

    public AnimatedLabelRestart(final String title, final boolean flag1, final boolean flag2, final Function0 onClick, final int n) {
        this.title = title;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer) o;
        final int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        TimerScreens.AnimatedLabel(this.title, this.flag1, this.flag2, this.onClick, composer, changed);
        return Unit.INSTANCE;
    }
}
