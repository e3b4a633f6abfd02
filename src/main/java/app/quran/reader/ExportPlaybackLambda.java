/*
 * Captures two view models, an index and a flag so that a later call with a Composer can draw the
 * video share screen.
 */
package app.quran.reader;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Forwards its four fields, the first argument and updateChangedFlags(1) to the video share screen
 * (ShareScreenKt.VideoShareScreen), then returns Unit.
 */
public final class ExportPlaybackLambda implements Function2 {

    public final ReaderViewModel readerViewModel;
    public final ShareViewModel viewModel;
    public final int index;
    public final boolean enabled;

    public ExportPlaybackLambda(
            ReaderViewModel readerViewModel, ShareViewModel shareViewModel, int index, boolean enabled,
            int i) {
        this.readerViewModel = readerViewModel;
        this.viewModel = shareViewModel;
        this.index = index;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The caller must pass a Composer and a Number, otherwise the casts throw
        // ClassCastException before anything is drawn.
        Composer composer = (Composer) obj;
        Number number = (Number) obj2;
        number.intValue();
        int i = RecomposeScopeImplKt.updateChangedFlags(1);
        ShareScreenKt.VideoShareScreen(this.readerViewModel, this.viewModel, this.index, this.enabled, composer, i);
        return Unit.INSTANCE;
    }
}
