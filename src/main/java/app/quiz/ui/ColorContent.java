/*
 * Composable lambda that draws AppUtils.showProgressBar with the stored color and enabled flag,
 * then returns Unit.
 */
package app.quiz.ui;

import app.util.AppUtils;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ColorContent implements Function2 {
    public final boolean enabled;
    public final long color;

    /**
     * The changed argument is dropped here, so only color and enabled reach invoke.
     */
    public ColorContent(int changed, long color, boolean enabled) {
        this.color = color;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).getClass();
        // Passes updateChangedFlags(1) instead of the incoming value; the cast above throws if
        // changed is null or not an Integer.
        AppUtils.showProgressBar(this.color, this.enabled, (Composer) composer,
                RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
