package app.quran.reader;

import V.P1_2;
import V.W1_2;
import V.i2_2;
import V.s2_2;
import V.w2_2;

import android.content.Context;

/**
 * Body of the settings card: a column holding, in order, the reciter button, the audio-translation
 * switch with its optional button, the pause-between-verses switch with its options, and the
 * repeat-count slider. Every control takes !G2.v_2.c(isBusyState) as its enabled flag.
 */
public final class SettingsCardContent implements x6.f_2 {
    public final long borderColor;
    public final long textColor;
    public final Context context;
    public final Y.Z_2 selectedFileState;
    public final Y.Z_2 isBusyState;
    public final Y.Z_2 titleState;
    public final long iconColor;
    public final Y.Z_2 switchState;
    public final Y.Z_2 durationState;
    public final Y.Z_2 countState;
    public final Y.Z_2 shuffleState;
    public final Y.Z_2 enabledState;
    public final Y.Z_2 countValueState;
    public final long secondaryColor;
    public final Y.Z_2 repeatCountState;

    public SettingsCardContent(long borderColor, long textColor, Context context, Y.Z_2 selectedFileState,
                 Y.Z_2 isBusyState, Y.Z_2 titleState, long iconColor, Y.Z_2 switchState,
                 Y.Z_2 durationState, Y.Z_2 countState, Y.Z_2 shuffleState, Y.Z_2 enabledState,
                 Y.Z_2 countValueState, long secondaryColor, Y.Z_2 repeatCountState) {
        this.borderColor = borderColor;
        this.textColor = textColor;
        this.context = context;
        this.selectedFileState = selectedFileState;
        this.isBusyState = isBusyState;
        this.titleState = titleState;
        this.iconColor = iconColor;
        this.switchState = switchState;
        this.durationState = durationState;
        this.countState = countState;
        this.shuffleState = shuffleState;
        this.enabledState = enabledState;
        this.countValueState = countValueState;
        this.secondaryColor = secondaryColor;
        this.repeatCountState = repeatCountState;
    }

    /**
     * The arguments are the card scope, the composer and a flag int, and other types throw
     * ClassCastException. It always returns k6.m_2.a.
     */
    @Override
    public final Object d(Object obj, Object obj2, Object obj3) {
        G.u_2 horizontalAlignModifiers = (G.u_2) obj;
        Y.s_2 composerImpl = (Y.s_2) obj2;
        int i = ((Number) obj3).intValue();
        y6.j_2.e(horizontalAlignModifiers, "$this$Card");
        // The short path runs only when bit 0 of i is clear, bit 4 is set and composerImpl.E() is
        // true. Then V() runs and nothing below is emitted. For example, i = 16 can skip and i =
        // 17 never does.
        if ((i & 17) == 16 && composerImpl.E()) {
            composerImpl.V();
        } else {
            l0.k_2 companion = l0.k_2.a;
            float largeSpacing = 16;
            float smallSpacing = 8;
            l0.n_2 cardPadding = androidx.compose.foundation.layout.a_2.k(companion, largeSpacing, smallSpacing);
            G.L_2 top = G.f_2.c;
            l0.d_2 alignment = l0.c_2.w;
            G.t_2 columnPolicy = G.r_2.a(top, alignment, composerImpl, 0);
            // T is folded to 32 bits by xoring its two halves. For example, T = 0x0000000300000005
            // gives 3 ^ 5 = 6. The same fold is repeated before every node below.
            long j = composerImpl.T;
            int i2 = (int) (j ^ (j >>> 32));
            Y.m0_2 localMap = composerImpl.m();
            l0.n_2 composed = l6.x_2.m(composerImpl, cardPadding);
            K0.k_2.c.getClass();
            K0.i_2 constructor = K0.j_2.b;
            // This sequence repeats for every layout below. Start with f0, create through
            // l(constructor) when S is set or reuse through p0 otherwise, then set measure policy,
            // locals, key hash and modifier in that order. Each node started with f0 is closed
            // later by exactly one q(true).
            composerImpl.f0();
            if (composerImpl.S) {
                composerImpl.l(constructor);
            } else {
                composerImpl.p0();
            }
            K0.h setMeasurePolicy = K0.j_2.f;
            Y.b_2.x(composerImpl, columnPolicy, setMeasurePolicy);
            K0.h setCompositionLocalMap = K0.j_2.e;
            Y.b_2.x(composerImpl, localMap, setCompositionLocalMap);
            K0.h setCompositeKeyHash = K0.j_2.g;
            // The key hash is written only for a new node or when the stored P() value differs
            // from i2.
            if (composerImpl.S || !y6.j_2.a(composerImpl.P(), i2)) {
                s0.o_2.t(i2, composerImpl, i2, setCompositeKeyHash);
            }
            K0.h setModifier = K0.j_2.d;
            Y.b_2.x(composerImpl, composed, setModifier);
            l0.n_2 companion2 = androidx.compose.foundation.layout.c_2.e(companion, 1.0f);
            float mediumSpacing = 12;
            l0.n_2 companion3 = androidx.compose.foundation.layout.a_2.l(companion2, 0.0f, mediumSpacing, 1);
            l0.e_2 verticalAlignment = l0.c_2.u;
            G.b_2 rowArrangement = G.f_2.f;
            G.j0_2 rowPolicy = G.h0.a(rowArrangement, verticalAlignment, composerImpl, 54);
            long j2 = composerImpl.T;
            int i3 = (int) (j2 ^ (j2 >>> 32));
            Y.m0_2 localMap2 = composerImpl.m();
            l0.n_2 composed2 = l6.x_2.m(composerImpl, companion3);
            composerImpl.f0();
            if (composerImpl.S) {
                composerImpl.l(constructor);
            } else {
                composerImpl.p0();
            }
            Y.b_2.x(composerImpl, rowPolicy, setMeasurePolicy);
            Y.b_2.x(composerImpl, localMap2, setCompositionLocalMap);
            if (composerImpl.S || !y6.j_2.a(composerImpl.P(), i3)) {
                s0.o_2.t(i3, composerImpl, i3, setCompositeKeyHash);
            }
            Y.b_2.x(composerImpl, composed2, setModifier);
            long sp = a7.e_2.C(14);
            long j4 = this.textColor;
            Y.s_2 composer = composerImpl;
            w2_2.b("قاری:", null, j4, sp, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058);
            Y.Z_2 isBusyState = this.isBusyState;
            boolean booleanValue = !G2.v_2.c(isBusyState);
            V.n_2 buttonColors = V.o_2.c(j4, 0L, 0L, composer, 13);
            float borderWidth = 1;
            long j5 = this.borderColor;
            B.J_2 e = O2.f_2.e(borderWidth, j5);
            N.d_2 b = N.e_2.b(mediumSpacing);
            // Every b0 group is closed by exactly one q(false). Keep these pairs balanced when
            // moving code.
            composer.b0(-699318186);
            Context context = this.context;
            boolean contextChanged = composer.i(context);
            Y.Z_2 selectedFileState = this.selectedFileState;
            // The non-short-circuit | makes both change checks run on every pass, even when the
            // context has already changed. The launcher is rebuilt when either input changed or
            // nothing is stored yet.
            boolean changed = contextChanged | composer.g(selectedFileState);
            Object rememberedValue = composer.P();
            Y.V_2 emptyValue = Y.n_2.a;
            if (changed || rememberedValue == emptyValue) {
                rememberedValue = new QariPickerLauncher(context, selectedFileState, 0);
                composer.m0(rememberedValue);
            }
            x6.a_2 actionCallback = (x6.a_2) rememberedValue;
            composer.q(false);
            V.w1_2.j(actionCallback, null, booleanValue, b, buttonColors, e, null, g0.h.e(379087399, new ContentSlot(this.titleState, 0), composer), composer, 805306368, 418);
            // Closes the reciter row opened before the label.
            composer.q(true);
            V.w1_2.g(null, borderWidth, j5, composer, 48, 1);
            l0.n_2 companion4 = androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.layout.c_2.e(companion, 1.0f), 0.0f, mediumSpacing, 1);
            G.j0_2 rowPolicy2 = G.h0.a(rowArrangement, verticalAlignment, composer, 54);
            long j6 = composer.T;
            int i4 = (int) (j6 ^ (j6 >>> 32));
            Y.m0_2 localMap3 = composer.m();
            l0.n_2 composed3 = l6.x_2.m(composer, companion4);
            composer.f0();
            if (composer.S) {
                composer.l(constructor);
            } else {
                composer.p0();
            }
            Y.b_2.x(composer, rowPolicy2, setMeasurePolicy);
            Y.b_2.x(composer, localMap3, setCompositionLocalMap);
            if (composer.S || !y6.j_2.a(composer.P(), i4)) {
                s0.o_2.t(i4, composer, i4, setCompositeKeyHash);
            }
            Y.b_2.x(composer, composed3, setModifier);
            G.L_2 start2 = G.f_2.a;
            G.j0_2 rowPolicy3 = G.h0.a(start2, verticalAlignment, composer, 48);
            long j7 = composer.T;
            int i5 = (int) (j7 ^ (j7 >>> 32));
            Y.m0_2 localMap4 = composer.m();
            l0.n_2 composed4 = l6.x_2.m(composer, companion);
            composer.f0();
            if (composer.S) {
                composer.l(constructor);
            } else {
                composer.p0();
            }
            Y.b_2.x(composer, rowPolicy3, setMeasurePolicy);
            Y.b_2.x(composer, localMap4, setCompositionLocalMap);
            if (composer.S || !y6.j_2.a(composer.P(), i5)) {
                s0.o_2.t(i5, composer, i5, setCompositeKeyHash);
            }
            Y.b_2.x(composer, composed4, setModifier);
            Y.Z_2 switchState = this.switchState;
            boolean booleanValue2 = (Boolean) switchState.getValue();
            long iconColor = this.iconColor;
            s2_2 m = V.w1_2.n(iconColor, 0L, 0L, 0L, composer, 65534);
            boolean z = !G2.v_2.c(isBusyState);
            // Created only once with no change key, so this callback keeps the switchState it
            // captured on first composition.
            composer.b0(-860660732);
            Object rememberedValue2 = composer.P();
            if (rememberedValue2 == emptyValue) {
                rememberedValue2 = new O.g_2(switchState, 6);
                composer.m0(rememberedValue2);
            }
            x6.c_2 colorSink = (x6.c_2) rememberedValue2;
            composer.q(false);
            androidx.compose.material3.a_2.a(booleanValue2, colorSink, null, z, m, composer, 48, 76);
            G.v0_2.d(composer, androidx.compose.foundation.layout.c_2.o(companion, smallSpacing));
            w2_2.b("ترجمه صوتی", null, j4, a7.e_2.C(14), null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058);
            composer.q(true);
            // The group is opened before the if and closed after it, so the brackets match whether
            // or not the second button is emitted.
            composer.b0(-699253127);
            if ((Boolean) switchState.getValue()) {
                boolean booleanValue3 = !G2.v_2.c(isBusyState);
                V.n_2 buttonColors2 = V.o_2.c(j4, 0L, 0L, composer, 13);
                B.J_2 e2 = O2.f_2.e(borderWidth, j5);
                N.d_2 b2 = N.e_2.b(mediumSpacing);
                // Keyed on context only. The durationState and countState captured at build time
                // are kept until context changes.
                composer.b0(-699250087);
                boolean changed2 = composer.i(context);
                Object rememberedValue3 = composer.P();
                if (changed2 || rememberedValue3 == emptyValue) {
                    rememberedValue3 = new PlaybackActionHandler(context, this.durationState, this.countState, 0);
                    composer.m0(rememberedValue3);
                }
                x6.a_2 actionCallback2 = (x6.a_2) rememberedValue3;
                composer.q(false);
                V.w1_2.j(actionCallback2, null, booleanValue3, b2, buttonColors2, e2, null, g0.h.e(-1389992235, new ContentSlot(this.shuffleState, 1), composer), composer, 805306368, 418);
            }
            composer.q(false);
            // Closes the outer row that holds both the switch row and the optional button.
            composer.q(true);
            V.w1_2.g(null, borderWidth, j5, composer, 48, 1);
            l0.n_2 companion5 = androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.layout.c_2.e(companion, 1.0f), 0.0f, mediumSpacing, 1);
            G.j0_2 rowPolicy4 = G.h0.a(start2, verticalAlignment, composer, 48);
            long j8 = composer.T;
            int i6 = (int) (j8 ^ (j8 >>> 32));
            Y.m0_2 localMap5 = composer.m();
            l0.n_2 composed5 = l6.x_2.m(composer, companion5);
            composer.f0();
            if (composer.S) {
                composer.l(constructor);
            } else {
                composer.p0();
            }
            Y.b_2.x(composer, rowPolicy4, setMeasurePolicy);
            Y.b_2.x(composer, localMap5, setCompositionLocalMap);
            if (composer.S || !y6.j_2.a(composer.P(), i6)) {
                s0.o_2.t(i6, composer, i6, setCompositeKeyHash);
            }
            Y.b_2.x(composer, composed5, setModifier);
            Y.Z_2 enabledState = this.enabledState;
            boolean enabledValue = (Boolean) enabledState.getValue();
            Y.Z_2 countValueState = this.countValueState;
            // The switch shows on when enabledState is true or the fixed-seconds value is above
            // zero. For example, enabledState false with countValueState 0 shows it off.
            boolean booleanValue4 = enabledValue || ((Number) countValueState.getValue()).intValue() > 0;
            s2_2 m2 = V.w1_2.n(iconColor, 0L, 0L, 0L, composer, 65534);
            boolean z2 = !G2.v_2.c(isBusyState);
            composer.b0(-699206015);
            Object rememberedValue4 = composer.P();
            if (rememberedValue4 == emptyValue) {
                rememberedValue4 = new UiCallback(enabledState, countValueState, 0);
                composer.m0(rememberedValue4);
            }
            x6.c_2 colorSink2 = (x6.c_2) rememberedValue4;
            composer.q(false);
            androidx.compose.material3.a_2.a(booleanValue4, colorSink2, null, z2, m2, composer, 48, 76);
            G.v0_2.d(composer, androidx.compose.foundation.layout.c_2.o(companion, smallSpacing));
            w2_2.b("ایجاد وقفه بین آیات", null, j4, a7.e_2.C(14), null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058);
            composer.q(true);
            composer.b0(522729100);
            // Same condition as the switch above, so the options column appears exactly when the
            // switch reads on.
            if ((Boolean) enabledState.getValue() || ((Number) countValueState.getValue()).intValue() > 0) {
                l0.n_2 companion6 = androidx.compose.foundation.layout.a_2.m(companion, smallSpacing, 0.0f, 0.0f, smallSpacing, 6);
                G.t_2 columnPolicy2 = G.r_2.a(top, alignment, composer, 0);
                long j9 = composer.T;
                int i7 = (int) (j9 ^ (j9 >>> 32));
                Y.m0_2 localMap6 = composer.m();
                l0.n_2 composed6 = l6.x_2.m(composer, companion6);
                composer.f0();
                if (composer.S) {
                    composer.l(constructor);
                } else {
                    composer.p0();
                }
                Y.b_2.x(composer, columnPolicy2, setMeasurePolicy);
                Y.b_2.x(composer, localMap6, setCompositionLocalMap);
                if (composer.S || !y6.j_2.a(composer.P(), i7)) {
                    s0.o_2.t(i7, composer, i7, setCompositeKeyHash);
                }
                Y.b_2.x(composer, composed6, setModifier);
                G.j0_2 rowPolicy5 = G.h0.a(start2, verticalAlignment, composer, 48);
                long j10 = composer.T;
                int i8 = (int) (j10 ^ (j10 >>> 32));
                Y.m0_2 localMap7 = composer.m();
                l0.n_2 composed7 = l6.x_2.m(composer, companion);
                composer.f0();
                if (composer.S) {
                    composer.l(constructor);
                } else {
                    composer.p0();
                }
                Y.b_2.x(composer, rowPolicy5, setMeasurePolicy);
                Y.b_2.x(composer, localMap7, setCompositionLocalMap);
                if (composer.S || !y6.j_2.a(composer.P(), i8)) {
                    s0.o_2.t(i8, composer, i8, setCompositeKeyHash);
                }
                Y.b_2.x(composer, composed7, setModifier);
                // The two radio options share enabledState. The first is selected when it is true
                // and the second when it is false, so exactly one is selected.
                boolean booleanValue5 = (Boolean) enabledState.getValue();
                composer.b0(-860565841);
                Object rememberedValue5 = composer.P();
                if (rememberedValue5 == emptyValue) {
                    rememberedValue5 = new ToggleStateAction(enabledState, countValueState, 0);
                    composer.m0(rememberedValue5);
                }
                x6.a_2 actionCallback3 = (x6.a_2) rememberedValue5;
                composer.q(false);
                long j11 = this.secondaryColor;
                V.u1_2.a(booleanValue5, actionCallback3, null, false, V.w1_2.o(iconColor, j11, composer, 12), composer, 48, 44);
                w2_2.b("به میزان زمان قرائت (هوشمند)", null, j11, a7.e_2.C(13), null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131058);
                composer.q(true);
                G.j0_2 rowPolicy6 = G.h0.a(start2, verticalAlignment, composer, 48);
                long j12 = composer.T;
                int i9 = (int) (j12 ^ (j12 >>> 32));
                Y.m0_2 localMap8 = composer.m();
                l0.n_2 composed8 = l6.x_2.m(composer, companion);
                composer.f0();
                if (composer.S) {
                    composer.l(constructor);
                } else {
                    composer.p0();
                }
                Y.b_2.x(composer, rowPolicy6, setMeasurePolicy);
                Y.b_2.x(composer, localMap8, setCompositionLocalMap);
                if (composer.S || !y6.j_2.a(composer.P(), i9)) {
                    s0.o_2.t(i9, composer, i9, setCompositeKeyHash);
                }
                Y.b_2.x(composer, composed8, setModifier);
                boolean booleanValue6 = !(Boolean) enabledState.getValue();
                composer.b0(-860547130);
                Object rememberedValue6 = composer.P();
                if (rememberedValue6 == emptyValue) {
                    rememberedValue6 = new ToggleStateAction(enabledState, countValueState, 1);
                    composer.m0(rememberedValue6);
                }
                x6.a_2 actionCallback4 = (x6.a_2) rememberedValue6;
                composer.q(false);
                V.u1_2.a(booleanValue6, actionCallback4, null, false, V.w1_2.o(iconColor, j11, composer, 12), composer, 48, 44);
                // The label shows countValueState as a whole number of seconds.
                w2_2.b("مقدار ثابت: " + ((Number) countValueState.getValue()).intValue() + " ثانیه", null, j11, a7.e_2.C(13), null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
                composer.q(true);
                composer.b0(-699140492);
                // The fixed-seconds slider appears only while the second option is selected.
                if (!(Boolean) enabledState.getValue()) {
                    // The int state is widened to float for a slider over 1 to 15. The value is
                    // not clamped here.
                    float intValue = ((Number) countValueState.getValue()).intValue();
                    D6.a_2 closedFloatRangeStart = new D6.a_2(1.0f, 15.0f);
                    l0.n_2 companion7 = androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.layout.c_2.e(companion, 1.0f), largeSpacing, 0.0f, 2);
                    boolean z3 = !G2.v_2.c(isBusyState);
                    W1_2 sliderDefaults = W1_2.a_3;
                    P1_2 d = W1_2.d(iconColor, iconColor, 0L, composer, 1020);
                    composer.b0(-699135323);
                    Object rememberedValue7 = composer.P();
                    if (rememberedValue7 == emptyValue) {
                        rememberedValue7 = new O.g_2(countValueState, 4);
                        composer.m0(rememberedValue7);
                    }
                    x6.c_2 colorSink3 = (x6.c_2) rememberedValue7;
                    composer.q(false);
                    i2_2.a(intValue, colorSink3, companion7, z3, closedFloatRangeStart, d, null, composer, 432, 352);
                }
                composer.q(false);
                // Closes the options column opened after the switch row.
                composer.q(true);
            }
            // Closes the group opened before the pause-options condition.
            composer.q(false);
            V.w1_2.g(null, borderWidth, j5, composer, 48, 1);
            l0.n_2 companion8 = androidx.compose.foundation.layout.a_2.l(companion, 0.0f, mediumSpacing, 1);
            G.j0_2 rowPolicy7 = G.h0.a(start2, verticalAlignment, composer, 48);
            long j13 = composer.T;
            int i10 = (int) (j13 ^ (j13 >>> 32));
            Y.m0_2 localMap9 = composer.m();
            l0.n_2 composed9 = l6.x_2.m(composer, companion8);
            composer.f0();
            if (composer.S) {
                composer.l(constructor);
            } else {
                composer.p0();
            }
            Y.b_2.x(composer, rowPolicy7, setMeasurePolicy);
            Y.b_2.x(composer, localMap9, setCompositionLocalMap);
            if (composer.S || !y6.j_2.a(composer.P(), i10)) {
                s0.o_2.t(i10, composer, i10, setCompositeKeyHash);
            }
            Y.b_2.x(composer, composed9, setModifier);
            Y.Z_2 repeatCountState = this.repeatCountState;
            w2_2.b("تعداد تکرار (" + ((Number) repeatCountState.getValue()).intValue() + "):", B.v_2.O(1.0f), j4, a7.e_2.C(14), null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131056);
            // The label and the slider over 1 to 5 read the same repeat-count state in the same
            // pass.
            float intValue2 = ((Number) repeatCountState.getValue()).intValue();
            D6.a_2 closedFloatRangeStart2 = new D6.a_2(1.0f, 5.0f);
            l0.n_2 companion9 = B.v_2.O(1.5f);
            boolean z4 = !G2.v_2.c(isBusyState);
            W1_2 sliderDefaults2 = W1_2.a_3;
            P1_2 d2 = W1_2.d(iconColor, iconColor, 0L, composer, 1020);
            composer.b0(-699102428);
            Object rememberedValue8 = composer.P();
            if (rememberedValue8 == emptyValue) {
                rememberedValue8 = new O.g_2(repeatCountState, 5);
                composer.m0(rememberedValue8);
            }
            x6.c_2 colorSink4 = (x6.c_2) rememberedValue8;
            composer.q(false);
            i2_2.a(intValue2, colorSink4, companion9, z4, closedFloatRangeStart2, d2, null, composer, 48, 352);
            composer.q(true);
            // These two closes end the repeat-count row and then the outer card column.
            composer.q(true);
        }
        return k6.m_2.a;
    }
}
