/*
 * Composable content lambda that draws one slot by passing its captured text, index, selected and
 * enabled flags, color, view model and click callback, together with the composer, to
 * AppUtils.showTimerBanner. It renders nothing itself; all of the slot's layout lives in that
 * helper.
 */
package app.quiz.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.util.AppUtils;

public final class SlotContentLambda implements Function2 {
    public final String text;
    public final int index;
    public final boolean selected;
    public final long color;
    public final boolean enabled;
    public final MatchingQuizViewModel viewModel;
    public final Function0 onClick;

    public SlotContentLambda(String text, int index, boolean selected, long color, boolean enabled, MatchingQuizViewModel viewModel, Function0 onClick, int flags) {
        this.text = text;
        this.index = index;
        this.selected = selected;
        this.color = color;
        this.enabled = enabled;
        this.viewModel = viewModel;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The changed-flags argument is derived from a fixed value of 1 through
        // updateChangedFlags, so it does not depend on the second invoke argument.
        int key = RecomposeScopeImplKt.updateChangedFlags(1);
        MatchingQuizViewModel viewModel2 = this.viewModel;
        Function0 onClick2 = this.onClick;
        AppUtils.showTimerBanner(this.text, this.index, this.selected, this.color, this.enabled, viewModel2, onClick2, composer, key);
        return Unit.INSTANCE;
    }
}
