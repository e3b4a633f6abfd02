/*
 * A single Function2 class serves as three nested composable lambdas, chosen by kind. Any kind
 * other than 0 or 1 wraps its content in MaterialTheme, and that content is a remembered kind-1
 * instance. Kind 1 draws a full-size Surface whose content is a remembered kind-0 instance. Kind 0
 * shows the video share screen. Each level skips its work when its flags report no change and the
 * composer allows skipping.
 */
package app.quran.reader;

import app.util.ComposeInterop;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReaderComposables implements Function2 {
    public final int kind;
    public final ReaderViewModel viewModel;
    public final ShareViewModel callbacks;
    public final int index;
    public final boolean showTranslation;

    /**
     * All kinds carry the same view models, index and translation flag, and pass them unchanged to
     * the nested instances they create.
     */
    public ReaderComposables(ReaderViewModel readerViewModel, ShareViewModel audioViewModel, int index, boolean showTranslation, int kind) {
        this.kind = kind;
        this.viewModel = readerViewModel;
        this.callbacks = audioViewModel;
        this.index = index;
        this.showTranslation = showTranslation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        ReaderViewModel readerViewModel = this.viewModel;
        switch (kind) {
            case 0:
                Composer composer = (Composer) obj;
                // When the low two flag bits equal 2, no parameter changed. Only in that case, and
                // only while the composer is skipping, is the body skipped.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ShareScreenKt.VideoShareScreen(readerViewModel, this.callbacks, this.index, this.showTranslation, composer, 0);
                }
                return unit;
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    long background = ColorKt.Color(0x00000000L);
                    // rememberComposableLambda keeps the kind-0 lambda stable under its fixed key,
                    // so the Surface content isn't rebuilt on every recomposition.
                    ComposeInterop.Surface(SizeKt.fillMaxSize(Modifier.Companion, 1.0f), null, background, 0L, 0.0f, 0.0f, null, (Function2) ComposableLambdaKt.rememberComposableLambda(918818962, true, new ReaderComposables(readerViewModel, this.callbacks, this.index, this.showTranslation, 0), composer2, 54), composer2, 12583302, 122);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            default:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer3.getSkipping()) {
                    // The kind-1 content is remembered the same way under its own key, so the
                    // theme's content lambda stays stable.
                    MaterialThemeKt.MaterialTheme(null, null, null, (Function2) ComposableLambdaKt.rememberComposableLambda(1665334839, true, new ReaderComposables(readerViewModel, this.callbacks, this.index, this.showTranslation, 1), composer3, 54), composer3, 3072, 7);
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit;
        }
    }
}
