/*
 * Compose lambda that holds every argument of one AyahPreview call and replays that call whenever
 * it is invoked with a Composer, for example when that scope recomposes. The constructor's
 * trailing flags int is not stored. Invoke ignores its second argument and recomputes the change
 * mask from a constant instead.
 */
package app.quran.reader;

import java.util.List;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContent implements Function2 {
    public final AudioPlayer background;
    public final Function0 onConfirm;
    public final StandaloneAyahModel viewModel;
    public final DisplayMode sheetState;
    public final ReaderViewModel state;
    public final Function0 onDismiss;
    public final float scaledHeight;
    public final List results, items;
    public final Function1 onSelect, onPlay, onSave, onClose;
    public final TextConfig rightPanel, Edit;
    public final Function1 onOpen;
    public final Function1 onToggle;
    public final boolean isLoading, showDialog, enabled;

    /**
     * Each parameter is copied into its field one to one, so adding an argument to AyahPreview
     * needs a matching parameter, field and call argument.
     */
    public ScreenContent(ReaderViewModel reader, StandaloneAyahModel vm, float scaledHeight, AudioPlayer background, DisplayMode sheetState, List items, List results, TextConfig rightPanel, TextConfig Edit, boolean isLoading, boolean showDialog, boolean enabled, Function1 onToggle, Function1 onOpen, Function1 onClose, Function1 onSave, Function1 onPlay, Function1 onSelect, Function0 onDismiss, Function0 onConfirm, int flags) {
        this.state = reader;
        this.viewModel = vm;
        this.scaledHeight = scaledHeight;
        this.background = background;
        this.sheetState = sheetState;
        this.items = items;
        this.results = results;
        this.rightPanel = rightPanel;
        this.Edit = Edit;
        this.isLoading = isLoading;
        this.showDialog = showDialog;
        this.enabled = enabled;
        this.onToggle = onToggle;
        this.onOpen = onOpen;
        this.onClose = onClose;
        this.onSave = onSave;
        this.onPlay = onPlay;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // The mask comes from updateChangedFlags on the constant 1 rather than from p2, so every
        // replay passes the same mask.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        // Arguments follow the constructor's parameter order, with the composer, the mask and 0
        // appended.
        ShareScreenKt.AyahPreview(state, viewModel, scaledHeight, background, sheetState, items, results, rightPanel, Edit, isLoading, showDialog, enabled, onToggle, onOpen, onClose, onSave, onPlay, onSelect, onDismiss, onConfirm, composer, changed, 0);
        return Unit.INSTANCE;
    }
}
