package app.quran.reader;

import app.dispatch.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Two composable bodies picked by classId. 0 draws the done icon and any other value draws the
 * title text, both in headerColor.
 */
public final class ResetQuizCoroutine implements Function2 {
    public final int classId;
    public final long headerColor;

    public ResetQuizCoroutine(long headerColor, int classId) {
        this.classId = classId;
        this.headerColor = headerColor;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0: {
                Y.s_2 composer = (Y.s_2) obj;
                // Drawing is skipped only when the low two bits of the changed flags equal 2 and
                // composer.E() is true. composer.V() is then called instead.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.E()) {
                    V.s0_2.b(AppUtils.getFilledDoneIcon(), "تایید", androidx.compose.foundation.layout.c_2.l(l0.k_2.a, 20), this.headerColor, composer, 3504, 0);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            }
            default: {
                Y.s_2 composer = (Y.s_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.E()) {
                    U0.K_2 textStyle = ((V.C2_2) composer.k(V.D2_2.a)).h;
                    V.w2_2.b("انتخاب مترجم", null, this.headerColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, textStyle, composer, 6, 0, 65530);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
