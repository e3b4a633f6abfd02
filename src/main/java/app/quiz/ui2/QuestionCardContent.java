package app.quiz.ui2;

import V.w2_2;

import ir.melsarex.noor.R;

/**
 * Card body: an optional subtitle and title header, a divider, then the question text in a box,
 * coloured by isCorrect.
 */
public final class QuestionCardContent implements x6.f_2 {

    public final String title;

    public final String subtitle;

    public final boolean isQuranText;

    public final String text;

    public final boolean isCorrect;

    public QuestionCardContent(String title, String subtitle, boolean isQuranText, String text, boolean isCorrect) {
        this.title = title;
        this.subtitle = subtitle;
        this.isQuranText = isQuranText;
        this.text = text;
        this.isCorrect = isCorrect;
    }

    @Override
    public final Object d(Object scope, Object composerObject, Object changedObject) {
        Y.s_2 composer = (Y.s_2) composerObject;
        int changed = ((Number) changedObject).intValue();
        // Recomposition is skipped when the changed flags show no input changed and the composer
        // allows skipping.
        if ((changed & 0x11) == 16 && composer.E()) {
            composer.V();
        } else {
            l0.k_2 modifier = l0.k_2.a;
            l0.n_2 columnModifier = androidx.compose.foundation.layout.c_2.e(androidx.compose.foundation.layout.a_2.j(modifier, 12), 1.0F);
            l0.d_2 horizontalAlignment = l0.c_2.x;
            G.t_2 columnPolicy = G.r_2.a(G.f_2.c, horizontalAlignment, composer, 48);
            long keyHash = composer.T;
            // The 64-bit key is folded into an int by XORing its high and low halves.
            int compositeKeyHash = (int) (keyHash ^ keyHash >>> 32);
            Y.m0_2 locals = composer.m();
            l0.n_2 materializedModifier = l6.x_2.m(composer, columnModifier);
            K0.i_2 nodeConstructor = K0.j_2.b;
            composer.f0();
            // While inserting, a new layout node is created. Otherwise the existing node is
            // reused.
            if (composer.S) {
                composer.l(nodeConstructor);
            } else {
                composer.p0();
            }
            K0.h setMeasurePolicy = K0.j_2.f;
            Y.b_2.x(composer, columnPolicy, setMeasurePolicy);
            K0.h setLocals = K0.j_2.e;
            Y.b_2.x(composer, locals, setLocals);
            K0.h setKeyHash = K0.j_2.g;
            // The key hash is written only on insert or when it differs from the stored one.
            if (composer.S || !y6.j_2.a(composer.P(), compositeKeyHash)) {
                s0.o_2.t(compositeKeyHash, composer, compositeKeyHash, setKeyHash);
            }
            K0.h setModifier = K0.j_2.d;
            Y.b_2.x(composer, materializedModifier, setModifier);
            composer.b0(664225145);
            String title = this.title;
            int titleLength = title.length();
            String subtitle = this.subtitle;
            // The header is emitted only if the title or the subtitle is non-empty.
            if (titleLength > 0 || subtitle.length() > 0) {
                composer.b0(664226566);
                if (subtitle.length() > 0) {
                    // The subtitle is wrapped in parentheses: "abc" becomes "(abc)". It is limited
                    // to 2 lines.
                    String subtitleText = "(" + subtitle + ")";
                    long subtitleColor = s0.r_2.b(0.8F, s0.r_2.d);
                    X0.p_2 regularFont = QuizComposablesKt.vazirRegularFamily;
                    long subtitleSize = a7.e_2.C(11);
                    w2_2.b(subtitleText, androidx.compose.foundation.layout.c_2.e(modifier, 1.0F), subtitleColor, subtitleSize, null, regularFont, 0L, new e1.k_2(3),
                            0L, 2, false, 2, 0, null, null, composer, 1576368, 3120, 120240);
                }
                composer.q(false);
                if (title.length() > 0) {
                    composer.b0(664244630);
                    // A 4-unit spacer separates subtitle and title only when both are shown.
                    if (subtitle.length() > 0) {
                        G.v0_2.d(composer, androidx.compose.foundation.layout.c_2.g(modifier, 4));
                    }
                    composer.q(false);
                    long titleColor = s0.r_2.d;
                    X0.p_2 boldFont = a.a_2.b(a7.m_2.e(R.font.vazir_bold_fd, null, 14));
                    long titleSize = a7.e_2.C(13);
                    X0.x_2 boldWeight = X0.x_2.q;
                    w2_2.b(title, androidx.compose.foundation.layout.c_2.e(modifier, 1.0F), titleColor, titleSize, boldWeight, boldFont, 0L, new e1.k_2(3), 0L,
                            0, false, 0, 0, null, null, composer, 200112, 0, 130448);
                }
            }
            composer.q(false);
            G.v0_2.d(composer, androidx.compose.foundation.layout.c_2.g(modifier, 8));
            V.w1_2.g(null, 1, s0.r_2.b(0.2F, s0.r_2.d), composer, 432, 1);
            G.v0_2.d(composer, androidx.compose.foundation.layout.c_2.g(modifier, 10));
            l0.n_2 boxModifier = F2.z_2.p0(androidx.compose.foundation.layout.c_2.h(androidx.compose.foundation.layout.c_2.e(modifier,
                    1.0F), Float.NaN, 108), F2.z_2.f0(composer));
            I0.P_2 boxPolicy = G.l_2.d(l0.c_2.k, false);
            long boxKeyHash = composer.T;
            int boxCompositeKeyHash = (int) (boxKeyHash ^ boxKeyHash >>> 32);
            Y.m0_2 boxLocals = composer.m();
            l0.n_2 boxMaterializedModifier = l6.x_2.m(composer, boxModifier);
            composer.f0();
            if (composer.S) {
                composer.l(nodeConstructor);
            } else {
                composer.p0();
            }
            Y.b_2.x(composer, boxPolicy, setMeasurePolicy);
            Y.b_2.x(composer, boxLocals, setLocals);
            if (composer.S || !y6.j_2.a(composer.P(), boxCompositeKeyHash)) {
                s0.o_2.t(boxCompositeKeyHash, composer, boxCompositeKeyHash, setKeyHash);
            }
            Y.b_2.x(composer, boxMaterializedModifier, setModifier);
            String text = this.text;
            boolean isQuranText = this.isQuranText;
            // Moves the blank marker to the right side for right-to-left display
            if (isQuranText && G6.f_2.e0(text, ".....", false) && !G6.f_2.f0(text, '\u200f')) {
                String trimmed = G6.f_2.A0(text).toString();
                if (G6.m_2.b0(trimmed, ".....", false)) {
                    String rest = G6.f_2.A0(G6.f_2.t0(trimmed, ".....")).toString();
                    if (rest.length() == 0) {
                        text = "\u200f.....";
                    } else {
                        text = "\u200f..... ".concat(rest);
                    }
                } else if (G6.m_2.W(trimmed, ".....", false)) {
                    String rest = G6.f_2.A0(G6.f_2.u0(trimmed, ".....")).toString();
                    if (rest.length() == 0) {
                        text = ".....\u200f";
                    } else {
                        text = rest.concat(" .....\u200f");
                    }
                }
            }
            boolean isCorrect = this.isCorrect;
            // Quran text uses the Quran font and sets its 32-unit line height through a text
            // style. Other text uses the regular font and passes the line height directly.
            if (isQuranText) {
                composer.b0(-1367187526);
                X0.p_2 quranFont = QuizComposablesKt.quranFamily;
                U0.K_2 textStyle = new U0.K_2(0L, 0L, null, null, 0L, null, 2, a7.e_2.C(32), 16580607);
                long textColor = NoorColors.selectColor(isCorrect);
                long textSize = a7.e_2.C(19);
                w2_2.b(text, androidx.compose.foundation.layout.c_2.e(modifier, 1.0F), textColor, textSize, null, quranFont, 0L, new e1.k_2(5), 0L,
                        0, false, 0, 0, null, textStyle, composer, 1575984, 0, 64944);
                composer.q(false);
            } else {
                composer.b0(-1366609376);
                X0.p_2 regularFont = QuizComposablesKt.vazirRegularFamily;
                long lineHeight = a7.e_2.C(32);
                long textColor = NoorColors.selectColor(isCorrect);
                long textSize = a7.e_2.C(19);
                w2_2.b(text, androidx.compose.foundation.layout.c_2.e(modifier, 1.0F), textColor, textSize, null, regularFont, 0L, new e1.k_2(3), lineHeight,
                        0, false, 0, 0, null, null, composer, 1575984, 6, 129456);
                composer.q(false);
            }
            // These calls close the box group and then the column group opened above.
            composer.q(true);
            composer.q(true);
        }
        return k6.m_2.a;
    }
}
