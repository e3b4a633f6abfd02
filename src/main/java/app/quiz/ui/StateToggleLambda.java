package app.quiz.ui;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click that flips a boolean state (kind 1: the quiz's restart dialog flag). The flag given with it is
 * the screen's review mode, in which nothing is flipped.
 */
public final class StateToggleLambda implements Function0 {
    public final int kind;
    public final MutableState state;
    public final boolean locked;

    public StateToggleLambda(int kind, MutableState state, boolean locked) {
        this.kind = kind;
        this.state = state;
        this.locked = locked;
    }

    @Override
    public final Object invoke() {
        if (!this.locked) {
            this.state.setValue(!((Boolean) this.state.getValue()));
        }
        return Unit.INSTANCE;
    }
}
