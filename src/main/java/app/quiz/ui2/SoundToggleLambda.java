package app.quiz.ui2;

import app.quran.reader.ShareScreenKt;
import ir.melsarex.noor.R;
import V.w2_2;

/**
 * Icons and labels chosen by index, with enabled flipping the icon or colour. Indexes 6 and above
 * take the default label.
 */
public final class SoundToggleLambda implements x6.e_2 {
    public final int index;
    public final boolean enabled;

    public SoundToggleLambda(final int index, final boolean enabled) {
        this.index = index;
        this.enabled = enabled;
    }

    @Override
    public final Object g(final Object o, final Object o2) {
        // Every case skips drawing when the low two bits of o2 equal 2 and composer.E() is true.
        switch (this.index) {
            case 0: {
                final Y.s_2 composer = (Y.s_2) o;
                if ((((Number) o2).intValue() & 0x3) == 0x2 && composer.E()) {
                    composer.V();
                }
                else {
                    final x0.b_2 painter;
                    // Here enabled shows the off icon, the reverse of cases 1 and 3.
                    if (this.enabled) {
                        composer.b0(-1066451962);
                        painter = a7.e_2.L(R.drawable.ic_volume_off, composer);
                        composer.q(false);
                    }
                    else {
                        composer.b0(-1066449787);
                        painter = a7.e_2.L(R.drawable.ic_volume_up, composer);
                        composer.q(false);
                    }
                    // This case passes a fixed tint, while case 1 passes 0L.
                    V.s0_2.a(painter, "Mute", null, s0.G_2.c(4293880832L), composer, 3120, 4);
                }
                return k6.m_2.a;
            }
            case 1: {
                final Y.s_2 composer = (Y.s_2) o;
                if ((((Number) o2).intValue() & 0x3) == 0x2 && composer.E()) {
                    composer.V();
                }
                else {
                    final x0.b_2 painter2;
                    if (this.enabled) {
                        composer.b0(-650893326);
                        painter2 = a7.e_2.L(R.drawable.ic_volume_up, composer);
                        composer.q(false);
                    }
                    else {
                        composer.b0(-650890029);
                        painter2 = a7.e_2.L(R.drawable.ic_volume_off, composer);
                        composer.q(false);
                    }
                    V.s0_2.a(painter2, "Sound", null, 0L, composer, 48, 12);
                }
                return k6.m_2.a;
            }
            case 2: {
                final Y.s_2 composer = (Y.s_2) o;
                if ((((Number) o2).intValue() & 0x3) == 0x2 && composer.E()) {
                    composer.V();
                }
                else {
                    final x0.b_2 painter3 = a7.e_2.L(R.drawable.ic_baseline_play_circle_24, composer);
                    // The play icon is tinted PlayerColors.colorSecondary only when enabled is
                    // true.
                    final long tint = this.enabled ? PlayerColors.colorSecondary : s0.r_2.d;
                    V.s0_2.a(painter3, "Auto Next", androidx.compose.foundation.layout.c_2.l(l0.k_2.a, 32), tint, composer, 432, 0);
                }
                return k6.m_2.a;
            }
            case 3: {
                final Y.s_2 composer = (Y.s_2) o;
                if ((((Number) o2).intValue() & 0x3) == 0x2 && composer.E()) {
                    composer.V();
                }
                else {
                    final boolean enabled = this.enabled;
                    // Same icon choice as case 1, but here the tint also follows enabled, using
                    // QuizThemeColors.colorSecondary.
                    V.s0_2.a(a7.e_2.L(enabled ? R.drawable.ic_volume_up : R.drawable.ic_volume_off, composer), "Sound", null, enabled ? QuizThemeColors.colorSecondary : s0.r_2.d, composer, 48, 4);
                }
                return k6.m_2.a;
            }
            case 4: {
                final Y.s_2 composer = (Y.s_2) o;
                if ((((Number) o2).intValue() & 0x3) == 0x2 && composer.E()) {
                    composer.V();
                }
                else {
                    composer.b0(-1917910048);
                    // Cases 4, 5 and default differ only in label text and group key. The
                    // ShareScreenKt label colour applies only when enabled is false.
                    final long textColor = this.enabled ? s0.r_2.f : ShareScreenKt.getLabelColor(composer);
                    composer.q(false);
                    w2_2.b("\u0622\u06cc\u0647", null, textColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131066);
                }
                return k6.m_2.a;
            }
            case 5: {
                final Y.s_2 composer = (Y.s_2) o;
                if ((((Number) o2).intValue() & 0x3) == 0x2 && composer.E()) {
                    composer.V();
                }
                else {
                    composer.b0(-1917885089);
                    final long textColor2 = this.enabled ? s0.r_2.f : ShareScreenKt.getLabelColor(composer);
                    composer.q(false);
                    w2_2.b("\u062a\u0631\u062c\u0645\u0647", null, textColor2, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131066);
                }
                return k6.m_2.a;
            }
            default: {
                final Y.s_2 composer = (Y.s_2) o;
                if ((((Number) o2).intValue() & 0x3) == 0x2 && composer.E()) {
                    composer.V();
                }
                else {
                    composer.b0(-1917859742);
                    final long textColor3 = this.enabled ? s0.r_2.f : ShareScreenKt.getLabelColor(composer);
                    composer.q(false);
                    w2_2.b("\u0645\u0634\u062e\u0635\u0627\u062a \u0622\u06cc\u0647", null, textColor3, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131066);
                }
                return k6.m_2.a;
            }
        }
    }
}
