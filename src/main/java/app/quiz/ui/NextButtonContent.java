/*
 * Draws the icon inside the quiz's next button as a composable lambda that takes a composer and
 * change flags. It shows the check-circle drawable while the quiz is enabled and not finished, and
 * the down-arrow drawable in every other case, with "Next" as its content description.
 */
package app.quiz.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import app.util.ComposeInterop;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.res.PainterResources_androidKt;
import ir.melsarex.noor.R;

public final class NextButtonContent implements Function2 {
    public final boolean isEnabled;
    public final boolean isFinished;

    public NextButtonContent(boolean isEnabled, boolean isFinished) {
        this.isEnabled = isEnabled;
        this.isFinished = isFinished;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // When the low two bits of the change flags equal 2 and the composer reports skipping, the
        // inputs are unchanged, so the group is skipped instead of redrawn.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ComposeInterop.Icon(PainterResources_androidKt.painterResource(this.isEnabled && !this.isFinished ? R.drawable.ic_check_circle : R.drawable.ic_down_arrow, composer, 0), "Next",
                    Modifier.Companion, 0L, composer, 432, 8);
        }
        return Unit.INSTANCE;
    }
}
