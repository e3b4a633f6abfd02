package app.ui.layout;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * After the juz quiz list's filter is applied (kind 4): asks the list to scroll back to its first juz, by
 * setting the pending scroll index the screen's scroll effect consumes.
 */
public final class StateValueProvider implements Function0 {
    public final MutableState state;
    public final int kind;

    public StateValueProvider(MutableState state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        this.state.setValue(0);
        return Unit.INSTANCE;
    }
}
