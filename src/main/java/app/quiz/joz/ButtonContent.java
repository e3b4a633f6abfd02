package app.quiz.joz;

import G.k0_2;

import V.C2_2;
import V.D2_2;
import V.w2_2;

import androidx.compose.foundation.layout.PaddingKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Label for the confirm button in the filter sheet. It holds no state and is shared as INSTANCE.
 */
public final class ButtonContent implements Function3 {

    public static final ButtonContent INSTANCE = new ButtonContent();

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        k0_2 rowScope = (k0_2) scopeArg;
        Y.s_2 composer = (Y.s_2) composerArg;
        int changed = ((Number) changedArg).intValue();
        // The row scope must be non-null even though the label does not use it.
        Intrinsics.checkNotNullParameter(rowScope, "$this$Button");
        // This is a three-argument lambda, so the mask is 17 and the idle value is 16, unlike the
        // 3/2 check in two-argument content.
        if ((changed & 17) == 16 && composer.E()) {
            composer.V();
        } else {
            long fontSize = a7.e_2.C(25);
            w2_2.b("تایید", PaddingKt.m(l0.k_2.a, 0.0f, 10, 0.0f, 4, 5), 0L, fontSize, null, null, 0L, new e1.k_2(3), 0L, 0, false, 0, 0, null, ((C2_2) composer.k(D2_2.a)).j, composer, 3126, 0, 65012);
        }
        return Unit.INSTANCE;
    }
}
