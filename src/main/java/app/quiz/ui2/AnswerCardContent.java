package app.quiz.ui2;

import V.C2_2;
import V.D2_2;
import V.w2_2;
import app.util2.AppUtils;

/**
 * One class serves three card bodies, chosen by variant. Values 0 and 1 come from the
 * four-argument constructor. Every other value, including the 2 set by the three-argument
 * constructor, runs the default branch. Each branch casts state, text and holder to its own types,
 * so a variant that does not match its fields fails with ClassCastException.
 */
public final class AnswerCardContent implements x6.f_2 {
    public final int variant;
    public final Object state;
    public final Object text;
    public final Object holder;

    /**
     * holder is declared Y.V0_2 here, yet variant 0 casts it to z.g0_2 and variant 1 to Y.Z_2. The
     * object passed must also satisfy the cast of the branch it will reach.
     */
    public AnswerCardContent(Object state, Object text, Y.V0_2 holder, int variant) {
        this.variant = variant;
        this.state = state;
        this.text = text;
        this.holder = holder;
    }

    @Override
    public final Object d(Object scope, Object composerObj, Object changedObj) {
        AnswerState2 answerState;
        switch (this.variant) {
            case 0:
                G.u_2 cardScope = (G.u_2) scope;
                Y.s_2 composer = (Y.s_2) composerObj;
                int changed = ((Number) changedObj).intValue();
                y6.j_2.e(cardScope, "$this$Card");
                // The body can be skipped only when bit 4 of changed is set, bit 0 is clear and
                // composer.E() agrees. For example, changed 16 masks to 16 and may skip, while 17
                // masks to 17 and always draws.
                if ((changed & 0x11) == 16 && composer.E()) {
                    composer.V();
                } else {
                    l0.k_2 modifier = l0.k_2.a;
                    l0.n_2 paddedModifier = androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.layout.c_2.c(modifier, 1.0F), 8);
                    I0.P_2 boxPolicy = G.l_2.d(l0.c_2.o, false);
                    long keyHash = composer.T;
                    // Folds the 64-bit value into an int by XORing its high and low halves. For
                    // example, 0x0000000100000002 gives 3.
                    int keyInt = (int) (keyHash ^ (keyHash >>> 32));
                    Y.m0_2 localMap = composer.m();
                    l0.n_2 materialized = l6.x_2.m(composer, paddedModifier);
                    K0.k_2.c.getClass();
                    K0.i_2 constructor = K0.j_2.b;
                    composer.f0();
                    // With composer.S set, the node is built through constructor; otherwise p0 is
                    // called. The setters that follow run on both paths.
                    if (composer.S) {
                        composer.l(constructor);
                    } else {
                        composer.p0();
                    }
                    K0.h setPolicy = K0.j_2.f;
                    Y.b_2.x(composer, boxPolicy, setPolicy);
                    K0.h setLocals = K0.j_2.e;
                    Y.b_2.x(composer, localMap, setLocals);
                    K0.h setHash = K0.j_2.g;
                    // The hash setter runs only on the S path or when the value from P() differs
                    // from keyInt, so an unchanged key is not written again.
                    if (composer.S || !y6.j_2.a(composer.P(), keyInt)) {
                        s0.o_2.t(keyInt, composer, keyInt, setHash);
                    }
                    K0.h setModifier = K0.j_2.d;
                    Y.b_2.x(composer, materialized, setModifier);
                    androidx.compose.foundation.layout.b_2 boxScope = androidx.compose.foundation.layout.b_2.a;
                    AnswerState2 selectedState = AnswerState2.Selected;
                    answerState = (AnswerState2) this.state;
                    // Only Selected gets weight q; every other state gets o.
                    X0.x_2 weight = answerState == selectedState ? X0.x_2.q : X0.x_2.o;
                    long textColor = ((s0.r_2) ((z.g0_2) this.holder).r.getValue()).a;
                    X0.p_2 fontFamily = ErrorListener.fontFamily;
                    long fontSize = a7.e_2.C(17);
                    e1.k_2 options = new e1.k_2(3);
                    w2_2.b((String) this.text, null, textColor, fontSize, weight, fontFamily, 0L, options, 0L, 2, false, 1, 0, null, null, composer, 1575936, 3120, 120210);
                    // The second box is nested inside the first, aligned through boxScope with
                    // l0.c_2.m, and reuses the same constructor and setters.
                    l0.n_2 alignedEnd = boxScope.a(modifier, l0.c_2.m);
                    I0.P_2 boxPolicy2 = G.l_2.d(l0.c_2.k, false);
                    long keyHash2 = composer.T;
                    int keyInt2 = (int) (keyHash2 ^ (keyHash2 >>> 32));
                    Y.m0_2 localMap2 = composer.m();
                    l0.n_2 materialized2 = l6.x_2.m(composer, alignedEnd);
                    composer.f0();
                    if (composer.S) {
                        composer.l(constructor);
                    } else {
                        composer.p0();
                    }
                    Y.b_2.x(composer, boxPolicy2, setPolicy);
                    Y.b_2.x(composer, localMap2, setLocals);
                    if (composer.S || !y6.j_2.a(composer.P(), keyInt2)) {
                        s0.o_2.t(keyInt2, composer, keyInt2, setHash);
                    }
                    Y.b_2.x(composer, materialized2, setModifier);
                    // The two flags never hold together: the first is true for Correct or Missed,
                    // the second for Wrong, and Selected leaves both false.
                    androidx.compose.animation.a_2.c(answerState == AnswerState2.Correct || answerState == AnswerState2.Missed, null, null, null, null, g0.h.e(597886786, new Qari(answerState, 1), composer), composer, 196608, 30);
                    androidx.compose.animation.a_2.c(answerState == AnswerState2.Wrong, null, null, null, null, ExamMixedCache.textButtonAltLambda, composer, 196608, 30);
                    // These close the inner box and then the outer one. Each f0 above needs
                    // exactly one q(true), in reverse order of opening.
                    composer.q(true);
                    composer.q(true);
                }
                return k6.m_2.a;
            case 1:
                G.u_2 cardScope2 = (G.u_2) scope;
                Y.s_2 composer2 = (Y.s_2) composerObj;
                int changed2 = ((Number) changedObj).intValue();
                y6.j_2.e(cardScope2, "$this$Card");
                if ((changed2 & 0x11) == 16 && composer2.E()) {
                    composer2.V();
                } else {
                    l0.k_2 modifier2 = l0.k_2.a;
                    l0.n_2 scrollModifier = AppUtils.applyScrollModifier(androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.layout.c_2.c(modifier2, 1.0F), 16), AppUtils.rememberScrollStateCompat(composer2));
                    l0.d_2 horizontalAlignment = l0.c_2.x;
                    G.t_2 columnPolicy = G.r_2.a(G.f_2.d, horizontalAlignment, composer2, 54);
                    long keyHash3 = composer2.T;
                    int keyInt3 = (int) (keyHash3 ^ (keyHash3 >>> 32));
                    Y.m0_2 localMap3 = composer2.m();
                    l0.n_2 materialized3 = l6.x_2.m(composer2, scrollModifier);
                    K0.k_2.c.getClass();
                    K0.i_2 constructor2 = K0.j_2.b;
                    composer2.f0();
                    if (composer2.S) {
                        composer2.l(constructor2);
                    } else {
                        composer2.p0();
                    }
                    K0.h setPolicy2 = K0.j_2.f;
                    Y.b_2.x(composer2, columnPolicy, setPolicy2);
                    K0.h setLocals2 = K0.j_2.e;
                    Y.b_2.x(composer2, localMap3, setLocals2);
                    K0.h setHash2 = K0.j_2.g;
                    if (composer2.S || !y6.j_2.a(composer2.P(), keyInt3)) {
                        s0.o_2.t(keyInt3, composer2, keyInt3, setHash2);
                    }
                    K0.h setModifier2 = K0.j_2.d;
                    Y.b_2.x(composer2, materialized3, setModifier2);
                    // In this branch text and holder must be Y.Z_2, read as String and U0.g_2 on
                    // every pass.
                    String value = (String) ((Y.Z_2) this.text).getValue();
                    Y.W0_2 typographyKey = D2_2.a;
                    U0.K_2 titleStyle = ((C2_2) composer2.k(typographyKey)).h;
                    long onSurfaceColor = s0.r_2.d;
                    w2_2.b(value, androidx.compose.foundation.layout.c_2.e(modifier2, 1.0F), onSurfaceColor, 0L, null, null, 0L, new e1.k_2(3), 0L, 0, false, 0, 0, null, titleStyle, composer2, 432, 0, 65016);
                    // The same 24 spacing goes above and below the large text, keeping it centred
                    // between equal gaps.
                    float spacing = 24;
                    G.v0_2.d(composer2, androidx.compose.foundation.layout.c_2.g(modifier2, spacing));
                    U0.g_2 value2 = (U0.g_2) ((Y.Z_2) this.holder).getValue();
                    U0.K_2 bodyStyle = ((C2_2) composer2.k(typographyKey)).f;
                    long textSize = a7.e_2.C(44);
                    U0.K_2 styled = U0.K_2.a(bodyStyle, 0L, X0.x_2.q, null, 0L, 2, textSize, null, 16580603);
                    l0.n_2 fillModifier = androidx.compose.foundation.layout.c_2.e(modifier2, 1.0F);
                    // b0 opens a group that the q(false) below closes, and the remembered callback
                    // lives inside that group.
                    composer2.b0(-460751195);
                    Y.V0_2 state = (Y.V0_2) this.state;
                    boolean changedState = composer2.g(state);
                    Object rememberedValue = composer2.P();
                    Y.V_2 emptyMarker = Y.n_2.a;
                    // A new ReceiverRegistrar is built only when state compares as changed or the
                    // slot still holds the marker Y.n_2.a. Otherwise the instance returned by P()
                    // is reused across passes.
                    if (changedState || rememberedValue == emptyMarker) {
                        rememberedValue = new ReceiverRegistrar(state, 3);
                        composer2.m0(rememberedValue);
                    }
                    x6.c_2 colorSink = (x6.c_2) rememberedValue;
                    composer2.q(false);
                    w2_2.c(value2, androidx.compose.animation.b_2.a(androidx.compose.ui.graphics.a_2.a(fillModifier, colorSink)), 0L, 0L, 0L, new e1.k_2(3), 0L, 0, false, 0, 0, null, null, styled, composer2, 0, 130556);
                    G.v0_2.d(composer2, androidx.compose.foundation.layout.c_2.g(modifier2, spacing));
                    composer2.q(true);
                }
                return k6.m_2.a;
            default:
                G.u_2 cardScope3 = (G.u_2) scope;
                Y.s_2 composer3 = (Y.s_2) composerObj;
                int changed3 = ((Number) changedObj).intValue();
                y6.j_2.e(cardScope3, "$this$Card");
                if ((changed3 & 0x11) == 16 && composer3.E()) {
                    composer3.V();
                } else {
                    l0.k_2 modifier4 = l0.k_2.a;
                    // This argument is the constant false in this branch; only the callback from
                    // state varies.
                    boolean selected = false;
                    l0.n_2 clickableModifier = androidx.compose.foundation.a_2.d(androidx.compose.foundation.layout.c_2.c(modifier4, 1.0F), selected, (x6.a_2) this.state, 15);
                    l0.n_2 paddedModifier2 = androidx.compose.foundation.layout.a_2.j(clickableModifier, 12);
                    l0.d_2 alignment = l0.c_2.w;
                    G.t_2 columnPolicy2 = G.r_2.a(G.f_2.f, alignment, composer3, 54);
                    long keyHash4 = composer3.T;
                    int keyInt4 = (int) (keyHash4 ^ (keyHash4 >>> 32));
                    Y.m0_2 localMap4 = composer3.m();
                    l0.n_2 materialized4 = l6.x_2.m(composer3, paddedModifier2);
                    K0.k_2.c.getClass();
                    K0.i_2 constructor3 = K0.j_2.b;
                    composer3.f0();
                    if (composer3.S) {
                        composer3.l(constructor3);
                    } else {
                        composer3.p0();
                    }
                    K0.h setPolicy3 = K0.j_2.f;
                    Y.b_2.x(composer3, columnPolicy2, setPolicy3);
                    K0.h setLocals3 = K0.j_2.e;
                    Y.b_2.x(composer3, localMap4, setLocals3);
                    K0.h setHash3 = K0.j_2.g;
                    if (composer3.S || !y6.j_2.a(composer3.P(), keyInt4)) {
                        s0.o_2.t(keyInt4, composer3, keyInt4, setHash3);
                    }
                    K0.h setModifier3 = K0.j_2.d;
                    Y.b_2.x(composer3, materialized4, setModifier3);
                    Y.W0_2 colorSchemeKey = V.O_2.a;
                    long textColor4 = ((V.M_2) composer3.k(colorSchemeKey)).a;
                    l0.n_2 iconSized = androidx.compose.foundation.layout.c_2.l(modifier4, 32);
                    // The icon and the caption below it are both given this.text, so they always
                    // show one string.
                    V.s0_2.b((y0.f_2) this.holder, (String) this.text, iconSized, textColor4, composer3, 384, 0);
                    String text = (String) this.text;
                    U0.K_2 labelStyle = ((C2_2) composer3.k(D2_2.a)).k;
                    U0.K_2 captionStyle = U0.K_2.a(labelStyle, 0L, X0.x_2.q, null, 0L, 0, 0L, null, 16777211);
                    long textColor5 = ((V.M_2) composer3.k(colorSchemeKey)).q;
                    w2_2.b(text, null, textColor5, 0L, null, null, 0L, null, 0L, 0, false, 1, 0, null, captionStyle, composer3, 0, 3072, 57338);
                    composer3.q(true);
                }
                return k6.m_2.a;
        }
    }

    /**
     * Sets variant 2, which the switch handles in its default branch. state holds the click
     * callback and holder the icon.
     */
    public AnswerCardContent(x6.a_2 onClick, y0.f_2 icon, String label) {
        this.variant = 2;
        this.state = onClick;
        this.holder = icon;
        this.text = label;
    }
}
