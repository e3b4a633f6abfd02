package app.quiz.ui2;

// -- DelegatingAction: forwards the call to the wrapped action --
public final class DelegatingAction implements x6.a_2 {

    public final int kind;

    public final x6.a_2 action;

    public DelegatingAction(x6.a_2 action, int i) {
        this.kind = i;
        this.action = action;
    }

    @Override
    public final Object a() {
        // Both kinds forward the call to action and return unit. The result of action is
        // discarded.
        int i = this.kind;
        x6.a_2 action = this.action;
        switch (i) {
            case 0:
                action.a();
                return k6.m_2.a;
            default:
                action.a();
                return k6.m_2.a;
        }
    }
}
