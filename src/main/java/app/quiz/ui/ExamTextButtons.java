/*
 * Provides nine shared composable bodies, each taking a receiver scope, a Composer and a
 * changed-flag integer, and invoke switches on the instance's variant. Variants 1 and 4 take an
 * AnimatedVisibilityScope and draw the ic_incorrect icon at 22 or 20 units, with no skip check.
 * Every other variant takes a RowScope and draws one short text label whose colour and weight
 * depend on the variant. The receiver is checked with Intrinsics.checkNotNullParameter before
 * drawing, so a null scope throws instead of rendering.
 */
package app.quiz.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.text.font.FontWeight;
import app.util.ComposeInterop;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.ui.res.PainterResources_androidKt;
import ir.melsarex.noor.R;

public final class ExamTextButtons implements Function3 {
    /**
     * Each singleton's constructor number is what invoke switches on; the names do not affect
     * which branch runs.
     */
    public static final ExamTextButtons buttonLabelAction = new ExamTextButtons(0);
    public static final ExamTextButtons animatedIconAction = new ExamTextButtons(1);
    public static final ExamTextButtons buttonLabelAltAction = new ExamTextButtons(2);
    public static final ExamTextButtons textButtonNoAction = new ExamTextButtons(3);
    public static final ExamTextButtons animatedTextAction = new ExamTextButtons(4);
    public static final ExamTextButtons textButtonStyledAction = new ExamTextButtons(5);
    public static final ExamTextButtons textButtonAltAction = new ExamTextButtons(6);
    public static final ExamTextButtons textButtonStyledAltAction = new ExamTextButtons(7);
    public static final ExamTextButtons textButtonFallbackAction = new ExamTextButtons(8);
    /**
     * Values 0 to 7 have their own cases; any other value, including 8 and negatives, falls to the
     * default branch.
     */
    public final int variant;

    public ExamTextButtons(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke(Object scopeObj, Object composerObj, Object changedObj) {
        switch (this.variant) {
            case 0:
                RowScope buttonScope = (RowScope) scopeObj;
                Composer composer = (Composer) composerObj;
                int changed = ((Number) changedObj).intValue();
                // The string names the receiver in the exception message that is thrown when the
                // scope is null.
                Intrinsics.checkNotNullParameter(buttonScope, "$this$Button");
                // Skips only when (flag & 17) == 16 and the composer can skip. For example, flag
                // 16 (binary 10000) gives 16 and may skip, while flag 17 gives 17 and always
                // redraws. This differs from the two-argument bodies in ExamActionButtons, which
                // test (flag & 3) against 2.
                if ((changed & 17) != 16 || !composer.getSkipping()) {
                    // White label with flags 390 and mask 131066; variant 2 makes this identical
                    // call, so both render the same text.
                    ComposeInterop.Text("\u0628\u0644\u0647", null, ColorKt.Color(0xFFFFFFFFL), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 390, 0, 131066);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            case 1:
                AnimatedVisibilityScope animatedVisibilityScope = (AnimatedVisibilityScope) scopeObj;
                Composer composer2 = (Composer) composerObj;
                ((Number) changedObj).intValue();
                Intrinsics.checkNotNullParameter(animatedVisibilityScope, "$this$AnimatedVisibility");
                // Passes null as the content description and sizes the icon to 22 units with a
                // fixed tint.
                ComposeInterop.Icon(PainterResources_androidKt.painterResource(R.drawable.ic_incorrect, composer2, 0), null, ComposeInterop.size(Modifier.Companion, 22), ColorKt.Color(4293874512L), composer2, 3504, 0);
                break;
            case 2:
                RowScope buttonScope2 = (RowScope) scopeObj;
                Composer composer3 = (Composer) composerObj;
                int changed2 = ((Number) changedObj).intValue();
                Intrinsics.checkNotNullParameter(buttonScope2, "$this$Button");
                if ((changed2 & 17) != 16 || !composer3.getSkipping()) {
                    ComposeInterop.Text("\u0628\u0644\u0647", null, ColorKt.Color(0xFFFFFFFFL), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 390, 0, 131066);
                    break;
                } else {
                    composer3.skipToGroupEnd();
                    break;
                }
            case 3:
                RowScope buttonScope3 = (RowScope) scopeObj;
                Composer composer4 = (Composer) composerObj;
                int changed3 = ((Number) changedObj).intValue();
                Intrinsics.checkNotNullParameter(buttonScope3, "$this$TextButton");
                if ((changed3 & 17) != 16 || !composer4.getSkipping()) {
                    // Grey label. Variant 6 and the default branch show the same string but pass
                    // 0L as the colour, with flags 6 and 131070.
                    ComposeInterop.Text("\u062e\u06cc\u0631", null, ColorKt.Color(0xFF888888L), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 390, 0, 131066);
                    break;
                } else {
                    composer4.skipToGroupEnd();
                    break;
                }
            case 4:
                AnimatedVisibilityScope animatedVisibilityScope2 = (AnimatedVisibilityScope) scopeObj;
                Composer composer5 = (Composer) composerObj;
                ((Number) changedObj).intValue();
                Intrinsics.checkNotNullParameter(animatedVisibilityScope2, "$this$AnimatedVisibility");
                // Identical to variant 1 except that the icon is 20 units instead of 22.
                ComposeInterop.Icon(PainterResources_androidKt.painterResource(R.drawable.ic_incorrect, composer5, 0), null, ComposeInterop.size(Modifier.Companion, 20), ColorKt.Color(4293874512L), composer5, 3504, 0);
                break;
            case 5:
                RowScope buttonScope4 = (RowScope) scopeObj;
                Composer composer6 = (Composer) composerObj;
                int changed4 = ((Number) changedObj).intValue();
                Intrinsics.checkNotNullParameter(buttonScope4, "$this$TextButton");
                if ((changed4 & 17) != 16 || !composer6.getSkipping()) {
                    // Red bold label. Supplying a weight changes the flags to 196998 and 131034
                    // together with the extra argument, and variant 7 repeats this exact call.
                    ComposeInterop.Text("\u0628\u0644\u0647", null, ColorKt.Color(0xFFFF0000L), 0L, null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer6, 196998, 0, 131034);
                    break;
                } else {
                    composer6.skipToGroupEnd();
                    break;
                }
            case 6:
                RowScope buttonScope5 = (RowScope) scopeObj;
                Composer composer7 = (Composer) composerObj;
                int changed5 = ((Number) changedObj).intValue();
                Intrinsics.checkNotNullParameter(buttonScope5, "$this$TextButton");
                if ((changed5 & 17) != 16 || !composer7.getSkipping()) {
                    // Same string as variant 3, with the colour passed as 0L; the default branch
                    // makes this identical call.
                    ComposeInterop.Text("\u062e\u06cc\u0631", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer7, 6, 0, 131070);
                    break;
                } else {
                    composer7.skipToGroupEnd();
                    break;
                }
            case 7:
                RowScope buttonScope6 = (RowScope) scopeObj;
                Composer composer8 = (Composer) composerObj;
                int changed6 = ((Number) changedObj).intValue();
                Intrinsics.checkNotNullParameter(buttonScope6, "$this$TextButton");
                if ((changed6 & 17) != 16 || !composer8.getSkipping()) {
                    ComposeInterop.Text("\u0628\u0644\u0647", null, ColorKt.Color(0xFFFF0000L), 0L, null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer8, 196998, 0, 131034);
                    break;
                } else {
                    composer8.skipToGroupEnd();
                    break;
                }
            // Reached by variant 8 and by any number without its own case.
            default:
                RowScope buttonScope7 = (RowScope) scopeObj;
                Composer composer9 = (Composer) composerObj;
                int changed7 = ((Number) changedObj).intValue();
                Intrinsics.checkNotNullParameter(buttonScope7, "$this$TextButton");
                if ((changed7 & 17) != 16 || !composer9.getSkipping()) {
                    ComposeInterop.Text("\u062e\u06cc\u0631", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer9, 6, 0, 131070);
                    break;
                } else {
                    composer9.skipToGroupEnd();
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
