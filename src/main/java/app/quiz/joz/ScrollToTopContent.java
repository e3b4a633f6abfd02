package app.quiz.joz;

import V.s0_2;

import androidx.compose.foundation.layout.SizeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Holds no state, so one shared instance serves every caller.
 */
public final class ScrollToTopContent implements Function2 {

    public static final ScrollToTopContent INSTANCE = new ScrollToTopContent();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Y.s_2 composer = (Y.s_2) composerArg;
        // When the low two flag bits equal 2 and composer.E() is true, only composer.V() runs and
        // the icon is not emitted.
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.E()) {
            composer.V();
        } else {
            s0_2.b(O2.f_2.z(), "Scroll to Top", SizeKt.l(l0.k_2.a, 50), 0L, composer, 432, 8);
        }
        return Unit.INSTANCE;
    }
}
