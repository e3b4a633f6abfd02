package app.quiz.ui2;

import java.util.List;

/**
 * Composable lambda that shows a text in one of several layouts, chosen by {@link #variant}.
 */
public final class QuizTextLambda implements x6.e_2 {
    public final String text;
    public final int variant;

    public QuizTextLambda(String str, int i) {
        this.variant = i;
        this.text = str;
    }

    /**
     * obj is the composer and obj2 the changed-flags int. In every variant the body is skipped
     * through composer.V() only when the low two bits equal 2 and composer.E() is true.
     */
    @Override
    public final Object g(Object obj, Object obj2) {
        Y.s_2 composer = (Y.s_2) obj;
        l0.k_2 modifier = l0.k_2.a;
        k6.m_2 unit = k6.m_2.a;
        switch (this.variant) {
            case 0:
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.E()) {
                    long white = s0.G_2.c(4294967295L);
                    List colors = l6.m_2.t(new s0.r_2[]{new s0.r_2(white), new s0.r_2(s0.G_2.c(4294309365L))});
                    l0.n_2 background = androidx.compose.foundation.a_2.a(modifier, new s0.z_2(colors, 0L, 9187343241974906880L), null, 6);
                    I0.P_2 measurePolicy = G.l_2.d(l0.c_2.k, false);
                    // Folds the 64-bit key into an int by XOR of its halves, the same as
                    // Long.hashCode. For example 0x0000000500000003 gives 5 ^ 3 = 6.
                    long key = composer.T;
                    int hash = (int) (key ^ (key >>> 32));
                    Y.m0_2 compositionLocals = composer.m();
                    l0.n_2 materializedModifier = l6.x_2.m(composer, background);
                    K0.i_2 nodeConstructor = K0.j_2.b;
                    composer.f0();
                    if (composer.S) {
                        composer.l(nodeConstructor);
                    } else {
                        composer.p0();
                    }
                    // The node gets its measure policy, locals, key and modifier in this fixed
                    // order after it is created or reused.
                    Y.b_2.x(composer, measurePolicy, K0.j_2.f);
                    Y.b_2.x(composer, compositionLocals, K0.j_2.e);
                    K0.h keySetter = K0.j_2.g;
                    // The hash is written only when composer.S is set or the stored value differs
                    // from hash, so an unchanged key causes no write.
                    if (composer.S || !y6.j_2.a(composer.P(), hash)) {
                        s0.o_2.t(hash, composer, hash, keySetter);
                    }
                    Y.b_2.x(composer, materializedModifier, K0.j_2.d);
                    X0.p_2 font = TimerScreens.meQuranFont;
                    long fontSize = a7.e_2.C(20);
                    long lineHeight = a7.e_2.C(28);
                    long textColor = s0.G_2.c(4282532418L);
                    l0.n_2 padding = androidx.compose.foundation.layout.a_2.k(modifier, 17, 11);
                    V.w2_2.b(this.text, padding, textColor, fontSize, null, font, 0L, null, lineHeight, 0, false, 0, 0, null, null, composer, 1576368, 6, 129968);
                    // Balances composer.f0() above, and runs on every non-skipped pass of variant
                    // 0.
                    composer.q(true);
                } else {
                    composer.V();
                }
                return unit;
            // Variants 1 and 2 emit the same full-width text. The default variant differs only by
            // passing s0.r_2.d as colour, which is why it uses other flag constants.
            case 1:
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.E()) {
                    V.w2_2.b(this.text, androidx.compose.foundation.layout.c_2.e(modifier, 1.0f), 0L, 0L, null, null, 0L, new e1.k_2(2), 0L, 0, false, 0, 0, null, null, composer, 48, 0, 130556);
                } else {
                    composer.V();
                }
                return unit;
            case 2:
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.E()) {
                    V.w2_2.b(this.text, androidx.compose.foundation.layout.c_2.e(modifier, 1.0f), 0L, 0L, null, null, 0L, new e1.k_2(2), 0L, 0, false, 0, 0, null, null, composer, 48, 0, 130556);
                } else {
                    composer.V();
                }
                return unit;
            default:
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.E()) {
                    long color = s0.r_2.d;
                    V.w2_2.b(this.text, androidx.compose.foundation.layout.c_2.e(modifier, 1.0f), color, 0L, null, null, 0L, new e1.k_2(2), 0L, 0, false, 0, 0, null, null, composer, 432, 0, 130552);
                } else {
                    composer.V();
                }
                return unit;
        }
    }
}
