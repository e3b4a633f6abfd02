package app.quiz.ui2;

import V.C2_2;
import V.D2_2;
import V.w2_2;

import androidx.compose.foundation.layout.LayoutWeightElement;

import app.core.ActionFunction1;

/**
 * Draws one option row: a padded column holding a row made of a 40-size toggle, the option text
 * and an equal-size spacer, followed by spacing and a fixed hint text.
 */
public final class OptionRowContent implements x6.e_2 {
    public final boolean isDark;
    public final boolean checked;
    public final x6.a_2 onClick;
    public final String text;
    public final long color;

    public OptionRowContent(boolean isDark, boolean checked, x6.a_2 onClick, String text, long color) {
        this.isDark = isDark;
        this.checked = checked;
        this.onClick = onClick;
        this.text = text;
        this.color = color;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        Y.s_2 composer = (Y.s_2) obj;
        // The body is emitted unless the low two bits of the changed flags equal 2 and
        // composer.E() holds; in that case only composer.V() runs.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.E()) {
            composer.V();
        } else {
            l0.k_2 modifierCompanion = l0.k_2.a;
            l0.n_2 columnModifier = androidx.compose.foundation.layout.a_2.j(modifierCompanion, 16);
            l0.d_2 horizontalAlignment = l0.c_2.x;
            G.t_2 columnPolicy = G.r_2.a(G.f_2.c, horizontalAlignment, composer, 48);
            long keyHash = composer.T;
            // Folds the 64-bit key into an int by XORing its two halves (>>> binds tighter than
            // ^). For example, 0x0000000100000002 becomes 3.
            int compositeKeyHash = (int) (keyHash ^ keyHash >>> 32);
            Y.m0_2 localMap = composer.m();
            l0.n_2 materializedModifier = l6.x_2.m(composer, columnModifier);
            K0.i_2 constructor = K0.j_2.b;

            // emit the outer column node
            composer.f0();
            if (composer.S) {
                composer.l(constructor);
            } else {
                composer.p0();
            }
            K0.h setMeasurePolicy = K0.j_2.f;
            Y.b_2.x(composer, columnPolicy, setMeasurePolicy);
            K0.h setLocalMap = K0.j_2.e;
            Y.b_2.x(composer, localMap, setLocalMap);
            K0.h setCompositeKeyHash = K0.j_2.g;
            // The key hash is written when the node is newly inserted (composer.S) or when the
            // stored value differs; unchanged nodes skip the write.
            if (composer.S || !y6.j_2.a(composer.P(), compositeKeyHash)) {
                s0.o_2.t(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash);
            }
            K0.h setModifier = K0.j_2.d;
            Y.b_2.x(composer, materializedModifier, setModifier);

            // emit the inner row node
            l0.n_2 rowModifier = androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0F);
            // Reuses the column's node constructor and setters; only the policy, locals and
            // modifier differ.
            G.j0_2 rowPolicy = G.h0.a(G.f_2.f, l0.c_2.u, composer, 54);
            long rowKeyHash = composer.T;
            int rowCompositeKeyHash = (int) (rowKeyHash ^ rowKeyHash >>> 32);
            Y.m0_2 rowLocalMap = composer.m();
            l0.n_2 rowMaterializedModifier = l6.x_2.m(composer, rowModifier);
            composer.f0();
            if (composer.S) {
                composer.l(constructor);
            } else {
                composer.p0();
            }
            Y.b_2.x(composer, rowPolicy, setMeasurePolicy);
            Y.b_2.x(composer, rowLocalMap, setLocalMap);
            if (composer.S || !y6.j_2.a(composer.P(), rowCompositeKeyHash)) {
                s0.o_2.t(rowCompositeKeyHash, composer, rowCompositeKeyHash, setCompositeKeyHash);
            }
            Y.b_2.x(composer, rowMaterializedModifier, setModifier);

            boolean isDark = this.isDark;
            long containerColor = s0.G_2.c(isDark ? 4281545523L : 4293980400L);
            long checkedContainerColor = s0.r_2.b(0.1F, QuizColors.textColorFor(isDark, composer));
            long contentColor = s0.r_2.d;
            long checkedContentColor = QuizColors.textColorFor(isDark, composer);
            long disabledColor = s0.r_2.n;

            V.M_2 colorScheme = (V.M_2) composer.k(V.O_2.a);
            V.t0_2 defaultColors = colorScheme.R;
            // The default colors are built once and cached in colorScheme.R, so later rows reuse
            // that set instead of rebuilding it.
            if (defaultColors == null) {
                float minElevationDp = X.l_2.a;
                long defaultContainer = V.O_2.d(colorScheme, 39);
                long defaultContent = V.O_2.d(colorScheme, 26);
                long defaultDisabledContainer = s0.r_2.b(0.12F, V.O_2.d(colorScheme, 18));
                long defaultDisabledContent = s0.r_2.b(0.38F, V.O_2.d(colorScheme, 18));
                long defaultCheckedContainer = V.O_2.d(colorScheme, 26);
                long defaultCheckedContent = V.O_2.a(colorScheme, V.O_2.d(colorScheme, 26));
                defaultColors = new V.t0_2(defaultContainer, defaultContent, defaultDisabledContainer,
                        defaultDisabledContent, defaultCheckedContainer, defaultCheckedContent);
                colorScheme.R = defaultColors;
            }
            // 16L is the unspecified color; those slots fall back to the scheme's defaults
            long resolvedContainer = containerColor == 16L ? defaultColors.a : containerColor;
            long resolvedContent = contentColor != 16L ? contentColor : defaultColors.b;
            long resolvedDisabledContainer = disabledColor != 16L ? disabledColor : defaultColors.c;
            // Both disabled slots take the same disabledColor, so the disabled container and
            // content share one color unless it is the unspecified value.
            long resolvedDisabledContent = disabledColor == 16L ? defaultColors.d : disabledColor;
            long resolvedCheckedContainer = checkedContainerColor == 16L ? defaultColors.e : checkedContainerColor;
            long resolvedCheckedContent = checkedContentColor == 16L ? defaultColors.f : checkedContentColor;
            V.t0_2 colors = new V.t0_2(resolvedContainer, resolvedContent, resolvedDisabledContainer,
                    resolvedDisabledContent, resolvedCheckedContainer, resolvedCheckedContent);

            float buttonSize = 40;
            // This is the same 40-size modifier as the trailing spacer, so both ends of the row
            // are equally wide and the weighted text sits between them.
            l0.n_2 buttonModifier = androidx.compose.foundation.layout.c_2.l(modifierCompanion, buttonSize);
            composer.b0(-66830247);
            x6.a_2 onClick = this.onClick;
            boolean onClickChanged = composer.g(onClick);
            Object remembered = composer.P();
            // The click wrapper is rebuilt only when onClick differs from the stored one or the
            // slot is still empty; otherwise the stored wrapper is reused.
            if (onClickChanged || remembered == Y.n_2.a) {
                remembered = new ActionFunction1(onClick, 1);
                composer.m0(remembered);
            }
            x6.c_2 onCheckedChange = (x6.c_2) remembered;
            // Closes the group opened with key -66830247; every b0 here needs a matching q(false).
            composer.q(false);
            boolean checked = this.checked;
            V.w1_2.f(checked, onCheckedChange, buttonModifier, false, null, colors,
                    g0.h.e(-1530533107, new SoundToggleLambda(1, checked), composer), composer, 12583296);

            Y.W0_2 typographyLocal = D2_2.a;
            U0.K_2 textStyle = ((C2_2) composer.k(typographyLocal)).h;
            X0.x_2 fontWeight = X0.x_2.q;
            if (!(1.0F > 0.0)) {
                H.a_2.a("invalid weight; must be greater than zero");
            }
            float weight = a7.m_2.t(1.0F, Float.MAX_VALUE);
            // Weight 1 with fill set to true gives the text all the width left over by the two
            // 40-size ends.
            LayoutWeightElement element = new LayoutWeightElement(weight, true);
            e1.k_2 textAlign = new e1.k_2(3);
            w2_2.b(this.text, element, this.color, 0L, fontWeight, null, 0L, textAlign, 0L, 0, false, 0, 0, null,
                    textStyle, composer, 196608, 0, 64984);

            // Matches the toggle's width so the row stays balanced.
            G.v0_2.d(composer, androidx.compose.foundation.layout.c_2.l(modifierCompanion, buttonSize));
            // Ends the row; everything below goes into the outer column.
            composer.q(true);

            float spacing = 8;
            G.v0_2.d(composer, androidx.compose.foundation.layout.c_2.g(modifierCompanion, spacing));
            V.w1_2.g(null, 1, s0.r_2.b(0.3F, s0.r_2.e), composer, 432, 1);
            G.v0_2.d(composer, androidx.compose.foundation.layout.c_2.g(modifierCompanion, spacing));

            U0.K_2 hintStyle = ((C2_2) composer.k(typographyLocal)).l;
            w2_2.b("ستون راست را به ستون چپ وصل کنید", null, isDark ? contentColor : s0.r_2.c, 0L, null, null, 0L,
                    null, 0L, 0, false, 0, 0, null, hintStyle, composer, 6, 0, 65530);
            // Ends the outer column opened at the start of the else branch.
            composer.q(true);
        }
        return k6.m_2.a;
    }
}
