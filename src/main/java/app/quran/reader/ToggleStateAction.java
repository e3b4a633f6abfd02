package app.quran.reader;

/**
 * Actions 0 and 2 behave identically: flag becomes true and counter becomes 0. Every other action
 * sets flag false and sets counter to 3 only when it is 0. For example, a counter of 5 stays 5.
 */
public final class ToggleStateAction implements x6.a_2 {
    public final int action;
    public final Y.Z_2 flag;
    public final Y.Z_2 counter;

    public ToggleStateAction(Y.Z_2 mutableState, Y.Z_2 mutableState2, int i) {
        this.action = i;
        this.flag = mutableState;
        this.counter = mutableState2;
    }

    @Override
    public final Object a() {
        switch (this.action) {
            case 0:
                this.flag.setValue(Boolean.TRUE);
                this.counter.setValue(0);
                return k6.m_2.a;
            case 1:
                this.flag.setValue(Boolean.FALSE);
                Y.Z_2 mutableState = this.counter;
                if (((Number) mutableState.getValue()).intValue() == 0) {
                    mutableState.setValue(3);
                }
                return k6.m_2.a;
            case 2:
                this.flag.setValue(Boolean.TRUE);
                this.counter.setValue(0);
                return k6.m_2.a;
            default:
                this.flag.setValue(Boolean.FALSE);
                Y.Z_2 mutableState2 = this.counter;
                if (((Number) mutableState2.getValue()).intValue() == 0) {
                    mutableState2.setValue(3);
                }
                return k6.m_2.a;
        }
    }
}
