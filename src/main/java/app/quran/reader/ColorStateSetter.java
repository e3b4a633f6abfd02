package app.quran.reader;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.math.MathKt;
import kotlin.jvm.functions.Function1;

/**
 * A share card text panel's move (ContentBoxLayout kinds 26 Arabic, 27 translation): the panel's new
 * offset (a boxed Offset) is stored in state; SettingsCardContent's switch (kind 6) and sliders (4, 5) too.
 */
public final class ColorStateSetter implements Function1 {
    public final int kind;
    public final MutableState state;

    public ColorStateSetter(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        // kinds 4 and 5 (the audio share's pause and repeat sliders): the slider's Float is kept as the whole number
        // its int state holds
        this.state.setValue(kind == 4 || kind == 5 ? (Object) MathKt.roundToInt(((Number) value).floatValue()) : value);
        return Unit.INSTANCE;
    }
}
