/*
 * Each instance performs one fixed operation on a single MutableState, so one state can drive many
 * callbacks through instances built with different kinds. Every kind returns Unit. Kinds 0 to 3
 * and any unlisted value fall to the default and set TRUE.
 */
package app.util;

import androidx.compose.runtime.MutableState;


import app.quran.reader.ConfigSection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A no-argument action selected by kind; most kinds write a fixed value into state. Kind 25 reads
 * state and needs it to hold the function it calls.
 */
public final class StateAction implements Function0 {
    public final int k;
    public final MutableState l;

    public StateAction(MutableState state, int kind) {
        this.k = kind;
        this.l = state;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MutableState state = this.l;
        switch (k) {
            case 4:
                // Writes the Integer 0, so a state used with kind 4 holds a number, not a Boolean.
                state.setValue(0);
                return unit;
            case 5:
                state.setValue(Boolean.FALSE);
                return unit;
            case 6:
                state.setValue(Boolean.TRUE);
                return unit;
            case 7:
                state.setValue(Boolean.TRUE);
                return unit;
            case 8:
                state.setValue(Boolean.TRUE);
                return unit;
            case 9:
                state.setValue(Boolean.FALSE);
                return unit;
            case 10:
                state.setValue(Boolean.FALSE);
                return unit;
            case 11:
                state.setValue(Boolean.TRUE);
                return unit;
            case 12:
                state.setValue(Boolean.FALSE);
                return unit;
            case 13:
                state.setValue(Boolean.TRUE);
                return unit;
            case 14:
                state.setValue(Boolean.FALSE);
                return unit;
            case 15:
                state.setValue(Boolean.FALSE);
                return unit;
            case 16:
                // Reads and negates the current value, so the state must already hold a non-null
                // Boolean or the cast or unboxing throws.
                state.setValue(!((Boolean) state.getValue()));
                return unit;
            case 17:
                state.setValue(Boolean.TRUE);
                return unit;
            case 18:
                state.setValue(Boolean.FALSE);
                return unit;
            case 19:
                state.setValue(Boolean.FALSE);
                return unit;
            case 20:
                state.setValue(Boolean.TRUE);
                return unit;
            case 21:
                state.setValue(Boolean.FALSE);
                return unit;
            case 22:
                state.setValue(Boolean.FALSE);
                return unit;
            case 23:
                state.setValue(Boolean.FALSE);
                return unit;
            case 24:
                state.setValue(Boolean.FALSE);
                return unit;
            // The state itself is left unchanged, and the called function's result is discarded.
            case 25:
                ((Function0) state.getValue()).invoke();
                return unit;
            case 26:
                // Kinds 26 and 27 store ConfigSection values, so their state holds that type.
                state.setValue(ConfigSection.FORMAT);
                return unit;
            case 27:
                state.setValue(ConfigSection.BACKGROUND);
                return unit;
            case 28:
                state.setValue(Boolean.FALSE);
                return unit;
            default:
                // Reached by kinds 0 to 3 and by any number not listed above.
                state.setValue(Boolean.TRUE);
                return unit;
        }
    }
}
