/*
 * Click action that writes a fixed string into a MutableState. Both type values do exactly the
 * same write; the filter sheet creates one with type 0 for the row and one with type 1 for the
 * radio mark.
 */
package app.quiz.joz;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetStringStateAction implements Function0 {

    public final int type;

    public final String value;
    public final MutableState state;

    public SetStringStateAction(String value, MutableState state, int type) {
        this.type = type;
        this.value = value;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                this.state.setValue(this.value);
                return Unit.INSTANCE;
            default:
                this.state.setValue(this.value);
                return Unit.INSTANCE;
        }
    }
}
