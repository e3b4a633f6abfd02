package app.quran.reader;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A share card text panel's move (ContentBoxLayout kinds 26 Arabic, 27 translation): the panel's new
 * offset (a boxed Offset) is stored in state.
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
        this.state.setValue(value);
        return Unit.INSTANCE;
    }
}
