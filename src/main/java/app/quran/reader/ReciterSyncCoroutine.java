package app.quran.reader;

import app.model.ChapterRef;

/**
 * Coroutine body that copies sourceState into targetState once per run.
 */
public final class ReciterSyncCoroutine extends q6.i_2 implements x6.e_2 {

    public final Y.Z_2 sourceState;

    public final Y.Z_2 targetState;

    public ReciterSyncCoroutine(Y.Z_2 sourceState, Y.Z_2 targetState, o6.c_2 continuation) {
        super(2, continuation);
        this.sourceState = sourceState;
        this.targetState = targetState;
    }

    @Override
    public final Object g(Object p1, Object p2) {
        I6.v_2 coroutineScope = (I6.v_2) p1;
        o6.c_2 continuation = (o6.c_2) p2;

        k6.m_2 unit = k6.m_2.a;
        // Each invocation builds a fresh instance through h before running k.
        return ((ReciterSyncCoroutine) h(coroutineScope, continuation)).k(unit);
    }

    @Override
    public final o6.c_2 h(Object p1, o6.c_2 continuation) {
        return new ReciterSyncCoroutine(sourceState, targetState, continuation);
    }

    @Override
    public final Object k(Object p1) {

        a7.e_2.a0(p1);

        // A null source leaves targetState unchanged rather than clearing it.
        if (sourceState.getValue() != null) {

            ChapterRef ref = (ChapterRef) sourceState.getValue();

            targetState.setValue(ref);
        }

        return k6.m_2.a;
    }
}
