/*
 * Keeps a config, a duration in milliseconds and two callbacks. When g runs, it hands them, the
 * first argument cast to Y.s_2 and Y.b_2.z(1), to a7.e_2.b, then returns k6.m_2.a.
 */
package app.quran.reader;

public final class ExportProgressLambda implements x6.e_2 {

    public final EqualizerConfig exportState;
    public final long durationMs;
    public final x6.c_2 onTick;
    public final x6.a_2 onFinished;

    public ExportProgressLambda(
            EqualizerConfig equalizerConfig, long durationMs, x6.c_2 onTick, x6.a_2 onFinished, int i) {
        this.exportState = equalizerConfig;
        this.durationMs = durationMs;
        this.onTick = onTick;
        this.onFinished = onFinished;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        Y.s_2 composer = (Y.s_2) obj;
        Number number = (Number) obj2;
        number.intValue();
        int i = Y.b_2.z(1);
        a7.e_2.b(this.exportState, this.durationMs, this.onTick, this.onFinished, composer, i);
        return k6.m_2.a;
    }
}
