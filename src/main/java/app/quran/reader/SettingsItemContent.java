/*
 * Carries the arguments of one TextPanel call and forwards them, with the composer it is given,
 * each time it is invoked.
 */
package app.quran.reader;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Deferred call to ShareScreenKt.TextPanel with the values captured at construction. Each
 * run passes the same values again.
 */
public final class SettingsItemContent implements Function2 {
    public final String title;
    public final TextConfig style;
    public final boolean enabled;
    public final Function0 onClick;
    public final long color;
    public final Function1 onValueChange;
    public final Modifier modifier;
    public final int changedFlags;

    public SettingsItemContent(String title, TextConfig style, boolean enabled, Function0 onClick,
                               long color, Function1 onValueChange, Modifier modifier, int changedFlags) {
        this.title = title;
        this.style = style;
        this.enabled = enabled;
        this.onClick = onClick;
        this.color = color;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerImpl, Object intArg) {
        Composer composerImpl2 = (Composer) composerImpl;
        ((Integer) intArg).getClass();
        // Bit 0 is set before updateChangedFlags, so changedFlags 16, for example, goes in as 17.
        int i = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        Function1 colorSink = onValueChange;
        ShareScreenKt.TextPanel(title, style, enabled, onClick, this.color, colorSink, modifier, composerImpl2, i);
        return Unit.INSTANCE;
    }
}
