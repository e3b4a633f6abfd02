/*
 * Stores six values and forwards them, in constructor order, to a7.e_2.e when g runs. It also
 * passes the first argument cast to Y.s_2 and the result of Y.b_2.z(1), then returns k6.m_2.a.
 */
package app.quran.reader;

import java.util.List;

public final class ExportEncodeLambda implements x6.e_2 {

    public final ExportState exportState;
    public final List items;
    public final long firstValue;
    public final long secondValue;
    public final x6.c_2 callback;
    public final x6.a_2 action;

    public ExportEncodeLambda(
            ExportState exportState,
            List items,
            long firstValue,
            long secondValue,
            x6.c_2 callback,
            x6.a_2 action,
            int i) {
        this.exportState = exportState;
        this.items = items;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.callback = callback;
        this.action = action;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        // The casts fail with ClassCastException if the caller passes anything other than a Y.s_2
        // and a Number.
        Y.s_2 composer = (Y.s_2) obj;
        Number number = (Number) obj2;
        number.intValue();
        int i = Y.b_2.z(1);
        a7.e_2.e(this.exportState, this.items, this.firstValue, this.secondValue, this.callback, this.action, composer, i);
        return k6.m_2.a;
    }
}
