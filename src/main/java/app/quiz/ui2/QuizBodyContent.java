package app.quiz.ui2;

import V.C2_2;
import V.D2_2;
import V.w2_2;

/**
 * Row holding the Next button, the timer text and either the sound toggle or a fixed-size gap,
 * padded by 16.
 */
public final class QuizBodyContent implements x6.Function2 {
    public final boolean isEnabled;
    public final boolean isFinished;
    public final x6.a_2 onNextClick;
    public final String timerText;
    public final boolean timerAlert;
    public final boolean showSoundButton;
    public final x6.a_2 onSoundClick;
    public final boolean soundEnabled;

    public QuizBodyContent(boolean isEnabled, boolean isFinished, x6.a_2 onNextClick, String timerText, boolean timerAlert, boolean showSoundButton, x6.a_2 onSoundClick, boolean soundEnabled) {
        this.isEnabled = isEnabled;
        this.isFinished = isFinished;
        this.onNextClick = onNextClick;
        this.timerText = timerText;
        this.timerAlert = timerAlert;
        this.showSoundButton = showSoundButton;
        this.onSoundClick = onSoundClick;
        this.soundEnabled = soundEnabled;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Y.s_2 composer = (Y.s_2) obj;
        if ((((Number) obj2).intValue() & 3) == 2 && composer.E()) {
            composer.V();
        } else {
            l0.k_2 modifierCompanion = l0.k_2.a;
            l0.n_2 paddedModifier = androidx.compose.foundation.layout.a_2.j(modifierCompanion, 16);
            G.j0_2 measurePolicy = G.h0.a(G.f_2.f, l0.c_2.u, composer, 54);
            // The 64-bit key is folded to an int by XOR of its two halves. For example,
            // 0x0000000100000002 becomes 3.
            long keyHash = composer.T;
            int hash = (int) (keyHash ^ keyHash >>> 32);
            Y.m0_2 localMap = composer.m();
            l0.n_2 materializedModifier = l6.x_2.m(composer, paddedModifier);
            K0.i_2 nodeConstructor = K0.j_2.b;
            composer.f0();
            if (composer.S) {
                composer.l(nodeConstructor);
            } else {
                composer.p0();
            }
            Y.b_2.x(composer, measurePolicy, K0.j_2.f);
            Y.b_2.x(composer, localMap, K0.j_2.e);
            K0.h hashSetter = K0.j_2.g;
            // The hash is written only when composer.S is set or the stored value differs from the
            // new hash.
            if (composer.S || !y6.j_2.a(composer.P(), hash)) {
                s0.o_2.t(hash, composer, hash, hashSetter);
            }
            Y.b_2.x(composer, materializedModifier, K0.j_2.d);
            boolean enabled = this.isEnabled;
            boolean finished = this.isFinished;
            // The active color applies only while enabled and not finished, matching
            // NextButtonContent.
            long containerColor = (enabled && !finished) ? NoorColors.colorOnSurface : NoorColors.colorSecondary;
            long contentColor = s0.r_2.f;
            l0.n_2 buttonModifier = androidx.compose.foundation.layout.c_2.l(modifierCompanion, 55);
            g0.c_2 nextContent = g0.h.e(1207894836, new NextButtonContent(enabled, finished), composer);
            V.m0_2.a(this.onNextClick, buttonModifier, null, containerColor, contentColor, null, nextContent, composer, 12607536, 100);
            // After finishing, or when the timer reads exactly "00:00", the timer and sound button
            // are dropped and only a size-48 element is emitted.
            if (finished || y6.j_2.a(this.timerText, "00:00")) {
                composer.b0(865413000);
                G.v0_2.d(composer, androidx.compose.foundation.layout.c_2.o(l0.k_2.a, 48));
                composer.q(false);
            } else {
                // Every b0 in this method is closed by a q(false) on each path. Any change to the
                // branches must keep those pairs balanced.
                composer.b0(864474568);
                U0.K_2 textStyle = ((C2_2) composer.k(D2_2.a)).g;
                long timerColor = NoorColors.selectColor(this.timerAlert);
                X0.x_2 fontWeight = X0.x_2.q;
                X0.p_2 fontFamily = TimerScreens.vazirRegularFont;
                w2_2.b(this.timerText, null, timerColor, a7.e_2.C(24), fontWeight, fontFamily, 0L, null, 0L, 0, false, 0, 0, null, textStyle, composer, 199680, 0, 65426);
                if (this.showSoundButton) {
                    composer.b0(864863556);
                    g0.c_2 soundContent = g0.h.e(1283552709, new SoundToggleLambda(2, this.soundEnabled), composer);
                    V.w1_2.h(this.onSoundClick, null, false, null, soundContent, composer, 196608, 30);
                    composer.q(false);
                } else {
                    // Without a sound button, a size-32 element holds its place.
                    composer.b0(865314048);
                    G.v0_2.d(composer, androidx.compose.foundation.layout.c_2.o(l0.k_2.a, 32));
                    composer.q(false);
                }
                composer.q(false);
            }
            composer.q(true);
        }
        return k6.Unit.a;
    }
}
