/*
 * Runs the wrapped action and returns Unit, discarding the wrapped action's own result. The kind
 * value picks a switch branch, but both branches do the same.
 */
package app.quiz.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// -- DelegatingAction: forwards the call to the wrapped action --
public final class DelegatingAction implements Function0 {

    public final int kind;

    public final Function0 action;

    public DelegatingAction(Function0 action, int i) {
        this.kind = i;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Function0 action = this.action;
        switch (i) {
            case 0:
                action.invoke();
                return Unit.INSTANCE;
            default:
                action.invoke();
                return Unit.INSTANCE;
        }
    }
}
