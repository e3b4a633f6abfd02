/*
 * Wraps a callback and a character as a no-argument function. Invoking it boxes the stored
 * character and passes it to the callback, then returns Unit.
 */
package app.quiz.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Passes the clicked character to the callback.
 */
public final class CharClickAction implements Function0 {

    /**
     * Selects a branch in invoke. Every branch, including default for values other than 0, 1 and
     * 2, does the same thing, so any int gives identical behaviour.
     */
    public final int kind;

    public final Function1 callback;

    public final char action;

    public CharClickAction(Function1 cb, char ch, int i) {
        this.kind = i;
        this.callback = cb;
        this.action = ch;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        char c = this.action;
        Function1 callback = this.callback;
        switch (i) {
            case 0:
                Character valueOf = Character.valueOf(c);
                callback.invoke(valueOf);
                return Unit.INSTANCE;
            case 1:
                Character valueOf2 = Character.valueOf(c);
                callback.invoke(valueOf2);
                return Unit.INSTANCE;
            case 2:
                Character valueOf3 = Character.valueOf(c);
                callback.invoke(valueOf3);
                return Unit.INSTANCE;
            default:
                Character valueOf4 = Character.valueOf(c);
                callback.invoke(valueOf4);
                return Unit.INSTANCE;
        }
    }
}
