/*
 * A single Function2 that builds the share screen in three nested layers, picked by phase. Phase
 * 2, made by the three-argument constructor, applies a dark or light MaterialTheme chosen by
 * enabled. Its content is a phase 1 instance, which draws a full-size Surface. That surface's
 * content is a phase 0 instance, which calls AppUtils.renderSettingsScreen. Each layer passes the
 * same track, activity and enabled values to the next one, so all three layers share the view
 * model and activity.
 */
package app.quran.reader;

import app.dispatch.AppUtils;
import ir.melsarex.noor.ui.share.AudioShareActivity;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import app.util.ComposeInterop;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AudioShareContent implements Function2 {

    /**
     * Selects the branch in invoke: 0 renders the settings screen, 1 draws the surface, and any
     * other value, such as the 2 set by the second constructor, applies the theme.
     */
    public final int phase;

    public final ShareViewModel track;

    public final AudioShareActivity activity;
    public final boolean enabled;

    public AudioShareContent(ShareViewModel shareViewModel, AudioShareActivity audioShareActivity, boolean enabled, int phase) {
        this.phase = phase;
        this.track = shareViewModel;
        this.activity = audioShareActivity;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {

        switch (phase) {
            case 0:
                Composer composer = (Composer) p1;
                Number number = (Number) p2;
                // When the low two bits of the changed flags equal 2 and the composer reports it
                // is skipping, nothing changed, so the group is skipped instead of redrawn.
                if ((number.intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {

                    AppUtils.renderSettingsScreen(track, activity, enabled, composer, 0);
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) p1;
                Number number2 = (Number) p2;
                if ((number2.intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    long color = ColorKt.Color(0x00000000L);
                    // The surface content is remembered under a fixed key and is a new phase 0
                    // instance carrying this instance's track, activity and enabled.
                    ComposeInterop.Surface(SizeKt.fillMaxSize(Modifier.Companion, 1.0F), null, color, 0L, 0f, 0f, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-1782823288, true, new AudioShareContent(track, activity, enabled, 0), composer2, 54), composer2, 12583302, 122);
                }
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) p1;
                Number number3 = (Number) p2;
                if ((number3.intValue() & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    boolean z = enabled;
                    ColorKt.Color(z ? 4279374354L : 4294309624L);
                    // enabled true picks the dark colour scheme and false picks the light one, and
                    // the same flag is handed to the phase 1 content.
                    MaterialThemeKt.MaterialTheme(z ? ComposeInterop.darkColorScheme() : ComposeInterop.lightColorScheme(), null, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-1036307411, true, new AudioShareContent(track, activity, z, 1), composer3, 54), composer3, 3072, 6);
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Builds the outermost layer, which is the theme branch, so callers start from here and the
     * inner phases are created by invoke.
     */
    public AudioShareContent(boolean enabled, ShareViewModel shareViewModel, AudioShareActivity audioShareActivity) {
        this.phase = 2;
        this.enabled = enabled;
        this.track = shareViewModel;
        this.activity = audioShareActivity;
    }
}
