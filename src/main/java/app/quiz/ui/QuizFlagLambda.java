/*
 * Composable restart lambda that calls AppUtils.showAnimatedLabel again with the five values and
 * the click handler captured at construction, so Compose can recompose that call by itself. The
 * constructor's changed argument is not stored, so the flags passed on are always derived from 1.
 */
package app.quiz.ui;

import app.util.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class QuizFlagLambda implements Function2 {
    public final boolean enabled;
    public final String text;
    public final boolean checked;
    public final boolean selected;
    public final boolean expanded;
    public final Function1 onClick;

    public QuizFlagLambda(boolean enabled, String text, boolean checked, boolean selected, boolean expanded, Function1 onClick, int changed) {
        this.enabled = enabled;
        this.text = text;
        this.checked = checked;
        this.selected = selected;
        this.expanded = expanded;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Integer) p1).getClass();
        // Passing 1 through updateChangedFlags sets only the low force bit, so the recomposed call
        // runs its body instead of skipping it.
        int changedNoDefaults = 1;
        AppUtils.showAnimatedLabel(enabled,
                text, checked, selected, expanded, onClick,
                composer, RecomposeScopeImplKt.updateChangedFlags(changedNoDefaults));
        return Unit.INSTANCE;
    }
}
