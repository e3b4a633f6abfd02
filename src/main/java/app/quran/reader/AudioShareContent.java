package app.quran.reader;

import app.dispatch.AppUtils;
import ir.melsarex.noor.ui.share.AudioShareActivity;

/**
 * One class covers three nested content levels, chosen by phase. Phase 2 wraps phase 1, which
 * wraps phase 0, which renders the settings screen.
 */
public final class AudioShareContent implements x6.e_2 {

    public final int phase;

    public final ShareViewModel track;

    public final AudioShareActivity activity;
    public final boolean enabled;

    /**
     * Only phase 0 or 1 reaches those cases. Any other value takes the default branch.
     */
    public AudioShareContent(ShareViewModel shareViewModel, AudioShareActivity audioShareActivity, boolean enabled, int phase) {
        this.phase = phase;
        this.track = shareViewModel;
        this.activity = audioShareActivity;
        this.enabled = enabled;
    }

    @Override
    public final Object g(Object p1, Object p2) {

        switch (phase) {
            case 0:
                Y.s_2 composer = (Y.s_2) p1;
                Number number = (Number) p2;
                // When the low two bits of the second argument equal 2 and composer.E() is true,
                // composer.V() is called and nothing is rendered. The same check guards every
                // phase.
                if ((number.intValue() & 3) == 2 && composer.E()) {
                    composer.V();
                } else {

                    AppUtils.renderSettingsScreen(track, activity, enabled, composer, 0);
                }
                return k6.m_2.a;
            case 1:
                Y.s_2 composer2 = (Y.s_2) p1;
                Number number2 = (Number) p2;
                if ((number2.intValue() & 3) == 2 && composer2.E()) {
                    composer2.V();
                } else {
                    long color = s0.r_2.m;
                    // The child is a new phase-0 instance with the same track, activity and
                    // enabled.
                    V.r2_2.a(androidx.compose.foundation.layout.c_2.c(l0.k_2.a, 1.0F), null, color, 0L, 0f, 0f, null, g0.h.e(-1782823288, new AudioShareContent(track, activity, enabled, 0), composer2), composer2, 12583302, 122);
                }
                return k6.m_2.a;
            default:
                Y.s_2 composer3 = (Y.s_2) p1;
                Number number3 = (Number) p2;
                if ((number3.intValue() & 3) == 2 && composer3.E()) {
                    composer3.V();
                } else {
                    boolean z = enabled;
                    s0.G_2.c(z ? 4279374354L : 4294309624L);
                    // enabled picks one of two colour constants and one of two V.O_2 calls. The
                    // child here is phase 1.
                    V.x0_2.a(z ? V.O_2.c(0L, 0L, 0L, 0L, 0L, 0L, 0L, -1) : V.O_2.f(0L, 0L, 0L, 0L, 0L, 0L, 0L, -1), null, null, g0.h.e(-1036307411, new AudioShareContent(track, activity, z, 1), composer3), composer3, 3072, 6);
                }
                return k6.m_2.a;
        }
    }

    /**
     * Always builds the outer level, phase 2.
     */
    public AudioShareContent(boolean enabled, ShareViewModel shareViewModel, AudioShareActivity audioShareActivity) {
        this.phase = 2;
        this.enabled = enabled;
        this.track = shareViewModel;
        this.activity = audioShareActivity;
    }
}
