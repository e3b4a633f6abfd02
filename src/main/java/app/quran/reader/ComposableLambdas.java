/*
 * Provides small composable UI pieces as one Function2 class, whose variant field picks what to
 * emit when it is called with a Composer and an int of change flags. Each shared constant fixes a
 * variant: most draw an icon through ComposeInterop.Icon or a label through ComposeInterop.Text,
 * while variant 0 emits nothing. Every branch first checks whether it may skip. When the flags'
 * low two bits equal 2 and the composer reports skipping, it calls skipToGroupEnd instead of
 * drawing.
 */
package app.quran.reader;

import app.dispatch.AppUtils;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;
import app.util.ComposeInterop;
import androidx.compose.material3.TypographyKt;

public final class ComposableLambdas implements kotlin.jvm.functions.Function2 {
    public static final ComposableLambdas INSTANCE = new ComposableLambdas(0);
    public static final ComposableLambdas SAVE_BUTTON = new ComposableLambdas(1);
    public static final ComposableLambdas CONFIRM_AND_CLOSE_BUTTON = new ComposableLambdas(2);
    public static final ComposableLambdas TRANSLATOR_TITLE = new ComposableLambdas(3);
    public static final ComposableLambdas SAVE_BUTTON_ALT = new ComposableLambdas(4);
    public static final ComposableLambdas CLOSE_BUTTON = new ComposableLambdas(5);
    public static final ComposableLambdas LINEAR_LABEL = new ComposableLambdas(6);
    /**
     * Set at construction and never changed. Values 0 to 5 select their own case; any other value,
     * including 6, falls to the default branch.
     */
    public final int variant;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                // Variant 0 has no content, so it only honours the skip check. This is the variant
                // wrapped by the cached lambda in ComposableCache.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                }
                break;
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                    break;
                } else {
                    // Draws ShareScreenKt's save icon on a modifier sized 28; variant 4 issues the
                    // identical call.
                    ComposeInterop.Icon(ShareScreenKt.saveIcon(), "Save", ComposeInterop.size(Modifier.Companion, 28), 0L, composer2, 432, 8);
                    break;
                }
            case 2:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                    break;
                } else {
                    ImageVector icon = AppUtils.getFilledDoneIcon();
                    long j = ShareScreenKt.accentColor;
                    // Uses the filled done icon at size 20, tinted with the shared
                    // ShareScreenKt.accentColor. Variant 5 uses the same icon and size but a fixed
                    // color and a different label.
                    ComposeInterop.Icon(icon, "تایید و بستن", ComposeInterop.size(Modifier.Companion, 20), j, composer3, 3504, 0);
                    break;
                }
            case 3:
                Composer composer4 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                    break;
                } else {
                    // The title style is read from the composition's LocalTypography, so it
                    // follows the typography provided around this call. The color comes from
                    // ShareScreenKt.labelColor, which is itself composable and therefore receives
                    // the composer.
                    TextStyle textStyle = composer4.consume(TypographyKt.getLocalTypography()).getTitleMedium();
                    ComposeInterop.Text("انتخاب مترجم", null, ShareScreenKt.labelColor(composer4, 0), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer4, 6, 0, 65530);
                    break;
                }
            case 4:
                Composer composer5 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer5.getSkipping()) {
                    composer5.skipToGroupEnd();
                    break;
                } else {
                    ComposeInterop.Icon(ShareScreenKt.saveIcon(), "Save", ComposeInterop.size(Modifier.Companion, 28), 0L, composer5, 432, 8);
                    break;
                }
            case 5:
                Composer composer6 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer6.getSkipping()) {
                    composer6.skipToGroupEnd();
                    break;
                } else {
                    ImageVector icon2 = AppUtils.getFilledDoneIcon();
                    // A fixed packed color literal is used here rather than the accent color of
                    // variant 2.
                    long c = ColorKt.Color(4281896508L);
                    ComposeInterop.Icon(icon2, "بستن", ComposeInterop.size(Modifier.Companion, 20), c, composer6, 3504, 0);
                    break;
                }
            default:
                Composer composer7 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer7.getSkipping()) {
                    composer7.skipToGroupEnd();
                    break;
                } else {
                    // This is the default branch, reached by LINEAR_LABEL: a plain text label with
                    // no style argument, unlike variant 3.
                    ComposeInterop.Text("خطی", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer7, 6, 0, 131070);
                    break;
                }
        }
        return kotlin.Unit.INSTANCE;
    }

    public ComposableLambdas(int i) {
        this.variant = i;
    }
}
