package app.quiz.ui2;

import ir.melsarex.noor.R;

/**
 * Option card body: a full-width row of at least 52 high holding a clickable area (answer-state
 * icon plus title), followed by either an expand toggle or a plain spacer.
 */
public final class QuizCardContent implements x6.f_2 {
    public final String title;
    public final boolean showExpandToggle;
    public final boolean isHighlighted;
    public final Y.Z_2 isExpanded;
    public final Y.Z_2 selectedState;
    public final boolean useAltColor;
    public final int maxLines;
    public final U0.K_2 textStyle;
    public final boolean isLocked;
    public final boolean isSkipped;
    public final boolean isBusy;
    public final OptionState answerState;
    public final x6.a_2 onClick;
    public final z.g0_2 scrollState;
    public final z.g0_2 colorScheme;

    public QuizCardContent(boolean isLocked, boolean isSkipped, boolean isBusy, x6.a_2 onClick, boolean showExpandToggle, boolean isHighlighted, Y.Z_2 isExpanded, boolean useAltColor, String title, int maxLines, Y.Z_2 selectedState, U0.K_2 textStyle, OptionState answerState, z.g0_2 scrollState, z.g0_2 colorScheme) {
        this.isLocked = isLocked;
        this.isSkipped = isSkipped;
        this.isBusy = isBusy;
        this.onClick = onClick;
        this.showExpandToggle = showExpandToggle;
        this.isHighlighted = isHighlighted;
        this.isExpanded = isExpanded;
        this.useAltColor = useAltColor;
        this.title = title;
        this.maxLines = maxLines;
        this.selectedState = selectedState;
        this.textStyle = textStyle;
        this.answerState = answerState;
        this.scrollState = scrollState;
        this.colorScheme = colorScheme;
    }

    @Override
    public final Object d(Object scopeArg, Object composerArg, Object changedArg) {
        G.u_2 cardScope = (G.u_2) scopeArg;
        Y.s_2 composer = (Y.s_2) composerArg;
        int changed = ((Number) changedArg).intValue();
        y6.j_2.e(cardScope, "$this$Card");
        // When the change flags report nothing new and the composer allows skipping, the whole
        // body is skipped and the previous content is kept.
        if ((changed & 0x11) == 16 && composer.E()) {
            composer.V();
        } else {
            // Outer row holding the option area and the optional expand toggle
            l0.k_2 modifier = l0.k_2.a;
            l0.n_2 rowModifier = androidx.compose.foundation.layout.a_2.e(androidx.compose.foundation.layout.c_2.h(androidx.compose.foundation.layout.c_2.e(modifier,
                    1.0F), 52, Float.NaN));
            l0.e_2 verticalAlignment = l0.c_2.u;
            G.L_2 arrangement = G.f_2.a;
            G.j0_2 rowPolicy = G.h0.a(arrangement, verticalAlignment, composer, 48);
            long rowKey = composer.T;
            // The 64-bit compound key is folded into an int by xoring its high and low halves, and
            // is later stored on the node.
            int rowKeyHash = (int) (rowKey ^ rowKey >>> 32);
            Y.m0_2 rowLocals = composer.m();
            l0.n_2 rowMaterialized = l6.x_2.m(composer, rowModifier);
            K0.k_2.c.getClass();
            K0.i_2 nodeFactory = K0.j_2.b;
            // Each layout node opened with f0 is created while inserting (S) and reused otherwise,
            // and must later be closed by a matching q(true). The setters that follow run in the
            // same order for every node.
            composer.f0();
            if (composer.S) {
                composer.l(nodeFactory);
            } else {
                composer.p0();
            }
            K0.h setMeasurePolicy = K0.j_2.f;
            Y.b_2.x(composer, rowPolicy, setMeasurePolicy);
            K0.h setLocals = K0.j_2.e;
            Y.b_2.x(composer, rowLocals, setLocals);
            K0.h setKeyHash = K0.j_2.g;
            // The key hash is written only on insert or when the stored value differs from it.
            if (composer.S || !y6.j_2.a(composer.P(), rowKeyHash)) {
                s0.o_2.t(rowKeyHash, composer, rowKeyHash, setKeyHash);
            }
            K0.h setModifier = K0.j_2.d;
            Y.b_2.x(composer, rowMaterialized, setModifier);
            // Clickable option area, disabled while locked, skipped or busy
            l0.n_2 weighted = B.v_2.O(1.0F);
            float noPadding = 0;
            // The option area accepts clicks only while the card is neither locked, skipped nor
            // busy. The expand toggle is a separate click target outside it.
            l0.n_2 clickableArea = androidx.compose.foundation.a_2.d(androidx.compose.foundation.layout.c_2.e(androidx.compose.foundation.layout.c_2.p(weighted,
                    noPadding, 0.0F, 2), 1.0F), !isLocked && !this.isSkipped && !isBusy, onClick, 14);
            G.j0_2 innerRowPolicy = G.h0.a(arrangement, verticalAlignment, composer, 48);
            long innerKey = composer.T;
            int innerKeyHash = (int) (innerKey ^ innerKey >>> 32);
            Y.m0_2 innerLocals = composer.m();
            l0.n_2 innerMaterialized = l6.x_2.m(composer, clickableArea);
            composer.f0();
            if (composer.S) {
                composer.l(nodeFactory);
            } else {
                composer.p0();
            }
            Y.b_2.x(composer, innerRowPolicy, setMeasurePolicy);
            Y.b_2.x(composer, innerLocals, setLocals);
            if (composer.S || !y6.j_2.a(composer.P(), innerKeyHash)) {
                s0.o_2.t(innerKeyHash, composer, innerKeyHash, setKeyHash);
            }
            Y.b_2.x(composer, innerMaterialized, setModifier);
            // Box showing the icon for the current answer state
            float spacing = 8;
            l0.n_2 iconBoxModifier = androidx.compose.foundation.layout.c_2.l(androidx.compose.foundation.layout.a_2.m(modifier, 12, 0.0F,
                    spacing, 0.0F, 10), 24);
            l0.f_2 center = l0.c_2.o;
            I0.P_2 iconBoxPolicy = G.l_2.d(center, false);
            long iconKey = composer.T;
            int iconKeyHash = (int) (iconKey ^ iconKey >>> 32);
            Y.m0_2 iconLocals = composer.m();
            l0.n_2 iconMaterialized = l6.x_2.m(composer, iconBoxModifier);
            composer.f0();
            if (composer.S) {
                composer.l(nodeFactory);
            } else {
                composer.p0();
            }
            Y.b_2.x(composer, iconBoxPolicy, setMeasurePolicy);
            Y.b_2.x(composer, iconLocals, setLocals);
            if (composer.S || !y6.j_2.a(composer.P(), iconKeyHash)) {
                s0.o_2.t(iconKeyHash, composer, iconKeyHash, setKeyHash);
            }
            Y.b_2.x(composer, iconMaterialized, setModifier);
            OptionState correct = OptionState.Correct;
            OptionState state = this.answerState;
            // Correct and Missed share one animated mark, Wrong has its own, and Selected and Idle
            // share a third. Each is shown only while its condition holds, so any other state
            // shows none of them.
            androidx.compose.animation.a_2.c(state == correct || state == OptionState.Missed, null, null, null, null,
                    g0.h.e(-2108922939, new AnswerMarkContent(state, 0), composer), composer, 196608, 30);
            boolean isWrong = state == OptionState.Wrong;
            androidx.compose.animation.a_2.c(isWrong, null, null, null, null, QuizComposables.wrongAnswerContent, composer, 196608, 30);
            androidx.compose.animation.a_2.c(state == OptionState.Selected || state == OptionState.Idle, null, null, y.s_2.c(null, 3), null,
                    g0.h.e(1403899709, new B.t0_2(1, state, scrollState), composer), composer, 199680, 22);
            // Closes the icon box, so the text below becomes the next child of the clickable row.
            composer.q(true);
            // Option text
            X0.p_2 fontFamily = useAltColor ? QuizFonts.altFamily : QuizFonts.defaultFamily;
            long fontSize = a7.e_2.C(17);
            X0.x_2 fontWeight = X0.x_2.o;
            long textColor = ((s0.r_2) colorScheme.r.getValue()).a;
            Y.Z_2 expanded = this.isExpanded;
            // The overflow mode follows the expanded flag and is re-read on every composition, so
            // toggling the flag recomposes the text.
            int overflow = ((Boolean) expanded.getValue()).booleanValue() ? 3 : 2;
            l0.n_2 textBase = androidx.compose.foundation.layout.c_2.p(B.v_2.O(1.0F), noPadding, 0.0F, 2);
            float topPadding;
            float bottomPadding = topPadding = 10;
            l0.n_2 paddedText = androidx.compose.foundation.layout.a_2.m(textBase, 0.0F, topPadding, spacing, bottomPadding, 1);
            e1.k_2 textAlign = new e1.k_2(5);
            // Remembered layout callback: it is rebuilt only when the selectedState holder
            // changes, and otherwise the cached instance is reused from the slot table.
            composer.b0(-1789544824);
            Y.Z_2 selected = this.selectedState;
            boolean selectedChanged = composer.g(selected);
            Object layoutCallback = composer.P();
            Y.V_2 empty = Y.n_2.a;
            if (selectedChanged || layoutCallback == empty) {
                layoutCallback = new O.g_2(selected, 3);
                composer.m0(layoutCallback);
            }
            x6.c_2 onTextLayout = (x6.c_2) layoutCallback;
            composer.q(false);
            U0.K_2 style = this.textStyle;
            V.w2_2.b(title, paddedText, textColor, fontSize, fontWeight, fontFamily, 0L, textAlign, 0L, overflow, true, maxLines, 0, onTextLayout, style, composer, 199680, 384, 17808);
            // Closes the clickable row, so the toggle or spacer lands in the outer row and does
            // not take part in the option's click.
            composer.q(true);
            // The toggle is drawn only when requested, and its colours depend on isHighlighted.
            if (this.showExpandToggle) {
                // Toggle between the collapsed and the full text
                composer.b0(-356814157);
                boolean highlighted = isHighlighted;
                long toggleBackground = highlighted ? s0.r_2.b(0.1F, s0.r_2.f) : s0.r_2.b(0.1F, QuizColors.accent);
                long toggleTint = highlighted ? s0.G_2.c(4290502395L) : s0.r_2.b(0.8F, QuizColors.accent);
                l0.n_2 toggleBackgroundModifier = androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.l(androidx.compose.foundation.layout.a_2.m(modifier,
                        0.0F, 0.0F, spacing, 0.0F, 11), 34), toggleBackground, N.e_2.a);
                composer.b0(1235435999);
                boolean expandedChanged = composer.g(expanded);
                Object toggleCallback = composer.P();
                // The toggle callback is remembered the same way, keyed on the expanded holder.
                if (expandedChanged || toggleCallback == empty) {
                    toggleCallback = new I.k_2(expanded, 16);
                    composer.m0(toggleCallback);
                }
                x6.a_2 onToggle = (x6.a_2) toggleCallback;
                composer.q(false);
                l0.n_2 toggleModifier = androidx.compose.foundation.a_2.d(toggleBackgroundModifier, false, onToggle, 15);
                I0.P_2 toggleBoxPolicy = G.l_2.d(center, false);
                long toggleKey = composer.T;
                int toggleKeyHash = (int) (toggleKey ^ toggleKey >>> 32);
                Y.m0_2 toggleLocals = composer.m();
                l0.n_2 toggleMaterialized = l6.x_2.m(composer, toggleModifier);
                composer.f0();
                if (composer.S) {
                    composer.l(nodeFactory);
                } else {
                    composer.p0();
                }
                Y.b_2.x(composer, toggleBoxPolicy, setMeasurePolicy);
                Y.b_2.x(composer, toggleLocals, setLocals);
                if (composer.S || !y6.j_2.a(composer.P(), toggleKeyHash)) {
                    s0.o_2.t(toggleKeyHash, composer, toggleKeyHash, setKeyHash);
                }
                Y.b_2.x(composer, toggleMaterialized, setModifier);
                // Both the icon and its content description switch together with the expanded
                // state.
                V.s0_2.a(a7.e_2.L(((Boolean) expanded.getValue()).booleanValue() ? R.drawable.ic_up
                        : R.drawable.ic_translation_bottom, composer),
                        ((Boolean) expanded.getValue()).booleanValue() ? "\u062c\u0645\u0639 \u06a9\u0631\u062f\u0646"
                        : "\u0646\u0645\u0627\u06cc\u0634 \u06a9\u0627\u0645\u0644",
                        androidx.compose.foundation.layout.c_2.l(modifier, 18), toggleTint, composer, 384, 0);
                // Closes the toggle box and then its group.
                composer.q(true);
                composer.q(false);
            } else {
                composer.b0(-355626237);
                // Without a toggle, a spacer of the same 8 keeps the text off the card edge.
                G.v0_2.d(composer, androidx.compose.foundation.layout.c_2.o(modifier, spacing));
                composer.q(false);
            }
            // Closes the outer row opened at the top.
            composer.q(true);
        }
        return k6.m_2.a;
    }
}
