package app.quran.reader;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import app.util.ComposeInterop;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * A settings card button's label (SettingsCardContent: kind 0 the reciter button, kind 1 the audio
 * translator button): the text the label state holds.
 */
public final class ContentSlot implements Function3 {
    public final MutableState label;
    public final int kind;

    public ContentSlot(MutableState label, int kind) {
        this.label = label;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object obj2, Object obj3) {
        Composer composer = (Composer) obj2;
        if ((((Number) obj3).intValue() & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ComposeInterop.Text(String.valueOf(label.getValue()), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        }
        return Unit.INSTANCE;
    }
}
