/*
 * Draws the status mark for one quiz option, with the drawing chosen by the integer kind passed at
 * construction. Kind 0 and any kind other than 2 run inside an AnimatedVisibility scope and draw
 * an icon. A Missed result gets the help-outline drawable tinted with NoorColors.colorAccent, and
 * every other result gets the check-circle drawable in a fixed ARGB colour. Kind 0 draws the icon
 * at 22 and the default branch draws it at 20. Kind 2 ignores the scope and draws a radio mark
 * instead.
 */
package app.quiz.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import app.util.ComposeInterop;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import ir.melsarex.noor.R;

public final class IconVisibilityContent implements Function3 {
    public final OptionState result;
    public final int kind;
    /**
     * Only the three-argument constructor sets this, so with the two-argument constructor it stays
     * 0L; only the kind 2 branch reads it.
     */
    public long color;

    public IconVisibilityContent(OptionState result, int kind) {
        this.kind = kind;
        this.result = result;
    }

    public IconVisibilityContent(OptionState result, long color, int kind) {
        this(result, kind);
        this.color = color;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Any kind other than 0 or 2, such as 1, falls to the default branch.
        switch (kind) {
            case 0:
                {
                    AnimatedVisibilityScope scope = (AnimatedVisibilityScope) obj;
                    Composer composer = (Composer) obj2;
                    ((Number) obj3).intValue();
                    // The scope must not be null here; the change-flag int read above is not used
                    // for skipping, so this branch always redraws.
                    Intrinsics.checkNotNullParameter(scope, "$this$AnimatedVisibility");
                    // Missed answers get their own icon and tint
                    OptionState missed = OptionState.Missed;
                    OptionState result = this.result;
                    Painter icon = PainterResources_androidKt.painterResource(result == missed ? R.drawable.ic_baseline_help_outline_24 : R.drawable.ic_check_circle, composer, 0);
                    // The tint follows the same Missed test as the drawable, so icon and colour
                    // always change together.
                    long color = result == missed ? NoorColors.colorAccent : ColorKt.Color(4283215696L);
                    ComposeInterop.Icon(icon, null, ComposeInterop.size(Modifier.Companion, 22), color, composer, 432, 0);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    // Selected and idle options: a radio mark in the option's border colour
                    Composer composer = (Composer) obj2;
                    // The mark is checked only when the result is exactly Selected; every other
                    // state, Missed included, draws it unchecked at size 22.
                    ComposeInterop.RadioMark(this.result == OptionState.Selected, this.color, ComposeInterop.size(Modifier.Companion, 22), composer, 0);
                    return Unit.INSTANCE;
                }
            default:
                {
                    AnimatedVisibilityScope scope = (AnimatedVisibilityScope) obj;
                    Composer composer = (Composer) obj2;
                    ((Number) obj3).intValue();
                    Intrinsics.checkNotNullParameter(scope, "$this$AnimatedVisibility");
                    OptionState missed = OptionState.Missed;
                    OptionState result = this.result;
                    Painter icon = PainterResources_androidKt.painterResource(result == missed ? R.drawable.ic_baseline_help_outline_24 : R.drawable.ic_check_circle, composer, 0);
                    long color = result == missed ? NoorColors.colorAccent : ColorKt.Color(4283215696L);
                    // Identical to case 0 except for the smaller size of 20.
                    ComposeInterop.Icon(icon, null, ComposeInterop.size(Modifier.Companion, 20), color, composer, 432, 0);
                    return Unit.INSTANCE;
                }
        }
    }
}
