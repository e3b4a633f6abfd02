package app.quran.reader;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;
import androidx.compose.runtime.MutableState;
import app.util.ComposeInterop;

/**
 * The two state fields are read as different types per variant, so callers must pair each variant
 * with states of the types it casts to.
 */
public final class UiCallback implements Function1 {
    public final int variant;
    public final MutableState visibleState;
    public final MutableState modeState;


    public UiCallback(MutableState visibleState, MutableState modeState, int variant) {
        this.variant = variant;
        this.visibleState = visibleState;
        this.modeState = modeState;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (variant) {
            case 0:
                // Variants 0 and 1 behave identically; hiding also writes the Integer 0 into the
                // second state, while showing leaves it unchanged.
                boolean it = (Boolean) p1;
                if (!it) {
                    visibleState.setValue(Boolean.FALSE);
                    modeState.setValue(0);
                } else {
                    visibleState.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            case 1:
                boolean it2 = (Boolean) p1;
                if (!it2) {
                    visibleState.setValue(Boolean.FALSE);
                    modeState.setValue(0);
                } else {
                    visibleState.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            case 2:
                // Packs x into the high and y into the low 32 bits
                long packInts = ((long) MathKt.roundToInt(((Number) visibleState.getValue()).floatValue())) << 32 | ((long) MathKt.roundToInt(((Number) modeState.getValue()).floatValue())) & 4294967295L;
                return ComposeInterop.intOffsetBox(packInts);
            case 3:
                // Variant 3 expects a Float and the default path expects an AudioPlayer; any other
                // argument type fails with ClassCastException.
                visibleState.setValue((Float) p1);
                modeState.setValue(SettingsSection.BACKGROUND);
                return Unit.INSTANCE;
            default:
                // Every variant above 3 lands here, storing the player and switching the section
                // to EDITOR.
                visibleState.setValue((AudioPlayer) p1);
                modeState.setValue(SettingsSection.EDITOR);
                return Unit.INSTANCE;
        }
    }
}
