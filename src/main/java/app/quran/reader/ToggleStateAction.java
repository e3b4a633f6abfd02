/*
 * A click action that writes two states. Actions 0 and 2 set flag to true and reset counter to 0.
 * Action 1 and every other value set flag to false and put 3 into counter only when it holds 0.
 */
package app.quran.reader;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleStateAction implements Function0 {
    public final int action;
    public final MutableState flag;
    public final MutableState counter;

    public ToggleStateAction(MutableState mutableState, MutableState mutableState2, int i) {
        this.action = i;
        this.flag = mutableState;
        this.counter = mutableState2;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                this.flag.setValue(Boolean.TRUE);
                // Stores an Integer 0 by autoboxing, which the other branches read back as a
                // Number.
                this.counter.setValue(0);
                return Unit.INSTANCE;
            case 1:
                this.flag.setValue(Boolean.FALSE);
                MutableState mutableState = this.counter;
                // counter must hold a Number. A value of 2 stays 2, while 0 becomes 3.
                if (((Number) mutableState.getValue()).intValue() == 0) {
                    mutableState.setValue(3);
                }
                return Unit.INSTANCE;
            case 2:
                this.flag.setValue(Boolean.TRUE);
                this.counter.setValue(0);
                return Unit.INSTANCE;
            default:
                this.flag.setValue(Boolean.FALSE);
                MutableState mutableState2 = this.counter;
                if (((Number) mutableState2.getValue()).intValue() == 0) {
                    mutableState2.setValue(3);
                }
                return Unit.INSTANCE;
        }
    }
}
