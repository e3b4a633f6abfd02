/*
 * Composable content lambda with two variants picked by classId. 0 draws a 20-unit filled done
 * icon with a Persian content description; any other value draws a Persian title in the
 * title-medium typography style. Both variants are tinted with headerColor. It is a plain
 * two-argument function called with a Composer and change flags, not a suspend lambda.
 */
package app.quran.reader;

import app.dispatch.AppUtils;

import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import app.util.ComposeInterop;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ResetQuizCoroutine implements Function2 {
    public final int classId;
    public final long headerColor;

    /**
     * The constructor takes headerColor first and classId second, the reverse of the field order.
     */
    public ResetQuizCoroutine(long headerColor, int classId) {
        this.classId = classId;
        this.headerColor = headerColor;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0: {
                Composer composer = (Composer) obj;
                // The body is skipped only when the low two bits of the change flags equal 2 and
                // the composer reports that it may skip.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    ComposeInterop.Icon(AppUtils.getFilledDoneIcon(), "تایید", ComposeInterop.size(Modifier.Companion, 20), this.headerColor, composer, 3504, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    TextStyle textStyle = composer.consume(TypographyKt.getLocalTypography()).getTitleMedium();
                    ComposeInterop.Text("انتخاب مترجم", null, this.headerColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 6, 0, 65530);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
