package app.quiz.ui2;

import V.C2_2;
import V.D2_2;
import V.w2_2;

/**
 * Card body of three arguments: a full-width box holding one line of text whose colour depends on
 * selected and enabled.
 */
public final class CardLabel implements x6.f_2 {
    public final boolean selected;
    public final boolean enabled;
    public final String text;

    public CardLabel(boolean selected, boolean enabled, String text) {
        this.selected = selected;
        this.enabled = enabled;
        this.text = text;
    }

    @Override
    public final Object d(Object p0, Object p1, Object p2) {
        G.u_2 cardScope = (G.u_2)p0;
        Y.s_2 composer0 = (Y.s_2)p1;
        int changed = ((Number)p2).intValue();
        y6.j_2.e(cardScope, "$this$Card");
        // This three-argument content tests flags with mask 17 against 16, unlike the two-argument
        // contents, which test the low two bits against 2.
        if(((changed & 17) == 16) && composer0.E()){
        composer0.V();
        }
        else {
        l0.n_2 fillModifier = androidx.compose.foundation.layout.c_2.c(l0.k_2.a, 1.0F);
        I0.P_2 boxPolicy = G.l_2.d(l0.c_2.o, false);
        long measure = composer0.T;
        // Same 64-bit-to-int fold as the other layouts, e.g. 0x0000000100000002 gives 3.
        int owner3 = (int)(measure ^ measure >>> 32);
        Y.m0_2 localMap = composer0.m();
        l0.n_2 materialized = l6.x_2.m(composer0, fillModifier);
        K0.i_2 constructor = K0.j_2.b;
        composer0.f0();
        if(composer0.S){
        composer0.l(constructor);
        }
        else {
        composer0.p0();
        }
        Y.b_2.x(composer0, boxPolicy, K0.j_2.f);
        Y.b_2.x(composer0, localMap, K0.j_2.e);
        K0.h setter = K0.j_2.g;
        if(composer0.S || !y6.j_2.a(composer0.P(), owner3)) {
        s0.o_2.t(owner3, composer0, owner3, setter);
        }
        Y.b_2.x(composer0, materialized, K0.j_2.d);
        U0.K_2 style = U0.K_2.a(((C2_2)composer0.k(D2_2.a)).j, 0L, X0.x_2.q, null, 0L, 2, 0L, null, 16711675);
        // A fixed-key group wraps the colour choice, and q(false) closes it whichever branch ran.
        composer0.b0(-1905440154);
        long textColor;
        // A selected card always uses hintColor; otherwise enabled decides the colour through
        // borderColorFor.
        if(this.selected) {
        textColor = QuizColors.hintColor;
        }else {
        int unset = QuizColors.unset;
        textColor = QuizColors.borderColorFor(this.enabled, composer0);
        }
        composer0.q(false);
        w2_2.b(this.text, null, textColor, 0L, null, null, 0L, new e1.k_2(3), 0L, 0, false, 0, 0, null, style, composer0, 0, 0, 65018);
        composer0.q(true);
        }
        return k6.m_2.a;
    }
}
