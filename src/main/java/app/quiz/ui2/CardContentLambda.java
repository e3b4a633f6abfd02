package app.quiz.ui2;

import V.C2_2;
import V.D2_2;
import V.w2_2;

/**
 * Three variants are chosen by kind. Kind 0 draws payload as a String title, kind 1 shows a
 * QuizQuestionState through InfoCard, and any other value reads a U0.g_2 from a Y.Z_2 payload. A
 * payload that does not match its kind fails at the cast.
 */
public final class CardContentLambda implements x6.f_2 {
    public final int kind;
    public final boolean highlighted;
    public final Object payload;

    public CardContentLambda(int kind, Object payload, boolean highlighted) {
        this.kind = kind;
        this.highlighted = highlighted;
        this.payload = payload;
    }

    /**
     * Shortcut for the question-card variant; kind is always 1 here.
     */
    public CardContentLambda(QuizQuestionState questionState, boolean highlighted) {
        this.kind = 1;
        this.payload = questionState;
        this.highlighted = highlighted;
    }

    @Override
    public final Object d(Object obj, Object obj2, Object obj3) {
        final boolean highlighted = this.highlighted;
        final l0.k_2 modifierCompanion = l0.k_2.a;
        k6.m_2 unit = k6.m_2.a;
        Object payload = this.payload;

        switch (this.kind) {
            case 0: {
                Y.s_2 composer = (Y.s_2) obj2;
                int changed = ((Number) obj3).intValue();

                // Checks bits 0 and 4 of the changed flags. When they give 16 (for example,
                // changed = 16) and composer.E() holds, composer.V() runs. Values 17 or 0 emit the
                // box.
                if ((changed & 17) == 16 && composer.E()) {
                    composer.V();
                } else {
                    l0.n_2 fillModifier = androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0F);
                    I0.P_2 boxPolicy = G.l_2.d(l0.c_2.o, false);
                    long keyHash = composer.T;
                    int compositeKeyHash = (int) (keyHash ^ keyHash >>> 32);
                    Y.m0_2 localMap = composer.m();
                    l0.n_2 materializedModifier = l6.x_2.m(composer, fillModifier);
                    K0.i_2 constructor = K0.j_2.b;

                    // emit the box node
                    composer.f0();
                    if (composer.S) {
                        composer.l(constructor);
                    } else {
                        composer.p0();
                    }
                    Y.b_2.x(composer, boxPolicy, K0.j_2.f);
                    Y.b_2.x(composer, localMap, K0.j_2.e);
                    K0.h setCompositeKeyHash = K0.j_2.g;
                    if (composer.S || !y6.j_2.a(composer.P(), compositeKeyHash)) {
                        s0.o_2.t(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash);
                    }
                    Y.b_2.x(composer, materializedModifier, K0.j_2.d);

                    U0.K_2 titleStyle = U0.K_2.a(((C2_2) composer.k(D2_2.a)).j, 0L, X0.x_2.p, null, 0L, 2, 0L, null,
                            16711675);
                    // border color depends on the highlight state
                    long color = QuizColors.borderColorFor(highlighted, composer);
                    e1.k_2 textAlign = new e1.k_2(3);
                    w2_2.b((String) payload, null, color, 0L, null, null, 0L, textAlign, 0L, 0, false, 0, 0, null,
                            titleStyle, composer, 0, 0, 65018);
                    // Ends the box opened above.
                    composer.q(true);
                }
                return unit;
            }
            case 1: {
                Y.s_2 composer = (Y.s_2) obj2;

                // Unlike the other kinds, this one ignores obj3 and always passes 0 flags to
                // InfoCard.
                QuizQuestionState questionState = (QuizQuestionState) payload;
                String title = questionState.title;
                String questionText = questionState.questionText;
                boolean isArabic = questionState.isArabicQuestion;

                QuizComposablesKt.InfoCard(title, questionState.address, questionText, this.highlighted, isArabic,
                        composer, 0);
                return unit;
            }
            // Every kind other than 0 and 1 lands here, so payload must be a Y.Z_2 holding a
            // U0.g_2.
            default: {
                Y.s_2 composer = (Y.s_2) obj2;
                int changed = ((Number) obj3).intValue();

                if ((changed & 17) == 16 && composer.E()) {
                    composer.V();
                } else {
                    l0.n_2 scrollModifier = androidx.compose.foundation.layout.a_2.j(
                            F2.z_2.p0(androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0F),
                                    F2.z_2.f0(composer)), 12);
                    I0.P_2 boxPolicy = G.l_2.d(l0.c_2.o, false);
                    long keyHash = composer.T;
                    int compositeKeyHash = (int) (keyHash ^ keyHash >>> 32);
                    Y.m0_2 localMap = composer.m();
                    l0.n_2 materializedModifier = l6.x_2.m(composer, scrollModifier);
                    K0.i_2 constructor = K0.j_2.b;

                    // emit the box node
                    composer.f0();
                    if (composer.S) {
                        composer.l(constructor);
                    } else {
                        composer.p0();
                    }
                    Y.b_2.x(composer, boxPolicy, K0.j_2.f);
                    Y.b_2.x(composer, localMap, K0.j_2.e);
                    K0.h setCompositeKeyHash = K0.j_2.g;
                    if (composer.S || !y6.j_2.a(composer.P(), compositeKeyHash)) {
                        s0.o_2.t(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash);
                    }
                    Y.b_2.x(composer, materializedModifier, K0.j_2.d);

                    U0.g_2 value = (U0.g_2) ((Y.Z_2) payload).getValue();
                    U0.K_2 textStyle;
                    // Highlighted text uses the f style at size C(40), with C(2) passed alongside.
                    // Plain text uses the h style at size C(32).
                    if (highlighted) {
                        // Each branch has its own b0 key and closes with q(false); keep these
                        // pairs balanced when adding branches.
                        composer.b0(759700005);
                        U0.K_2 highlightStyle = ((C2_2) composer.k(D2_2.a)).f;
                        long size = a7.e_2.C(40);
                        textStyle = U0.K_2.a(highlightStyle, 0L, null, null, a7.e_2.C(2), 2, size, null, 16580479);
                        composer.q(false);
                    } else {
                        composer.b0(760051173);
                        textStyle = U0.K_2.a(((C2_2) composer.k(D2_2.a)).h, 0L, null, null, 0L, 2, a7.e_2.C(32), null,
                                16580607);
                        composer.q(false);
                    }

                    w2_2.c(value, null, 0L, 0L, 0L, new e1.k_2(3), 0L, 0, false, 0, 0, null, null, textStyle, composer,
                            0, 130558);
                    // Ends the box opened above.
                    composer.q(true);
                }
                return unit;
            }
        }
    }
}
