package app.quiz.ui2;

import V.C2_2;
import V.D2_2;
import V.w2_2;

// -- CharLabel: a single character drawn in a shadowed box --
public final class CharLabel implements x6.e_2 {
    public final char ch;

    public CharLabel(char c) {
        this.ch = c;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        Y.s_2 composer = (Y.s_2) obj;
        // When the low two bits of the second argument are 2 and composer.E() is true, only
        // composer.V() runs and nothing is drawn.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.E()) {
            composer.V();
        } else {
            l0.n_2 modifier = androidx.compose.foundation.layout.a_2.m(
                    androidx.compose.foundation.a_2.b(
                            l.a_2.m(
                                    androidx.compose.foundation.layout.c_2.l(l0.k_2.a, 60),
                                    4, N.e_2.a(), 0L, 28
                            ),
                            QuizColors.NEUTRAL,
                            s0.G_2.a
                    ),
                    0.0F, 0.0F, 0.0F, 8, 7
            );
            I0.P_2 measurePolicy = G.l_2.d(l0.c_2.o, false);
            long keyHash = composer.T;
            // The 64-bit key is folded into an int by XOR of its halves. For example,
            // 0x0000000100000002 gives 3.
            int compositeKeyHash = (int) (keyHash ^ keyHash >>> 32);
            Y.m0_2 locals = composer.m();
            l0.n_2 materialized = l6.x_2.m(composer, modifier);
            K0.i_2 nodeFactory = K0.j_2.b;
            composer.f0();
            // composer.S decides whether a node is created from nodeFactory or p0() runs instead.
            if (composer.S) {
                composer.l(nodeFactory);
            } else {
                composer.p0();
            }
            Y.b_2.x(composer, measurePolicy, K0.j_2.f);
            Y.b_2.x(composer, locals, K0.j_2.e);
            K0.h setKeyHash = K0.j_2.g;
            // The key hash is written only when composer.S is set or the hash differs from
            // composer.P().
            if (composer.S || !y6.j_2.a(composer.P(), compositeKeyHash)) {
                s0.o_2.t(compositeKeyHash, composer, compositeKeyHash, setKeyHash);
            }
            Y.b_2.x(composer, materialized, K0.j_2.d);
            String text = String.valueOf(ch);
            // Only the single character ch is shown, in the text style read from D2_2.a.
            U0.K_2 style = ((C2_2) composer.k(D2_2.a)).d;
            w2_2.b(text, null, s0.r_2.f, 0L, X0.x_2.q, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 196992, 0, 65498);
            composer.q(true);
        }
        return k6.m_2.a;
    }
}
