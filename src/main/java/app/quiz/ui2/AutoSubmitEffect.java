package app.quiz.ui2;

/**
 * Coroutine body that calls onTimeout only if shouldFinish reads true at the moment it runs.
 */
public final class AutoSubmitEffect extends q6.i_2 implements x6.e_2 {
    public final Y.Z_2 shouldFinish;
    public final x6.a_2 onTimeout;

    public AutoSubmitEffect(x6.a_2 onTimeout, Y.Z_2 shouldFinish, o6.c_2 continuation) {
        super(2, continuation);
        this.onTimeout = onTimeout;
        this.shouldFinish = shouldFinish;
    }

    @Override
    public final o6.c_2 h(Object value, o6.c_2 continuation) {
        return new AutoSubmitEffect(this.onTimeout, this.shouldFinish, continuation);
    }

    @Override
    public final Object g(Object scope, Object continuation) {
        // Each invocation builds a fresh instance through h and runs it with unit.
        return ((AutoSubmitEffect) h((I6.v_2) scope, (o6.c_2) continuation)).k(k6.m_2.a);
    }

    @Override
    public final Object k(Object result) {
        a7.e_2.a0(result);
        // A null value fails on unboxing here. A false value returns without calling onTimeout.
        if ((Boolean) this.shouldFinish.getValue()) {
            this.onTimeout.a();
        }
        return k6.m_2.a;
    }
}
