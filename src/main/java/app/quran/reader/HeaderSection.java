package app.quran.reader;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Passes the stored color and content to ShareScreenKt.ColorPicker. The incoming changed value is
 * ignored, and updateChangedFlags(1) is passed instead.
 */
public final class HeaderSection implements Function2 {
    public final Function1 content;
    public final long currentColor;

    // The trailing int is accepted but not used.
    public HeaderSection(long currentColor, Function1 content, int variant) {
        this.currentColor = currentColor;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        ShareScreenKt.ColorPicker(this.currentColor, this.content, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
