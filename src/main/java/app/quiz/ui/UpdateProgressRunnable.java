/*
 * Supplies the label of a text button: a fixed short string whose colour follows the enabled flag
 * through QuizColors.borderColorFor.
 */
package app.quiz.ui;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import app.util.ComposeInterop;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateProgressRunnable implements Function3 {
    public final boolean enabled;

    public UpdateProgressRunnable(boolean enabled) {
        this.enabled = enabled;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        RowScope rowScope = (RowScope) obj;
        Composer composer = (Composer) obj2;
        int flags = ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
        // With a RowScope receiver the skip test masks with 17 and compares with 16; only then may
        // the composer skip this label.
        if ((flags & 17) != 16 || !composer.getSkipping()) {
            int unset = QuizColors.$stable;
            // borderColorFor takes the composer, so the colour is looked up at composition time
            // from this instance's enabled value.
            ComposeInterop.Text("خیر", null, QuizColors.borderColorFor(this.enabled, composer), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131066);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
