package app.quiz.ui2;

/**
 * Coroutine body that runs the captured callback once.
 */
public final class InvokeCallbackCoroutine extends q6.i_2 implements x6.e_2 {
    public final x6.a_2 callback;

    public InvokeCallbackCoroutine(x6.a_2 actionCallback, o6.c_2 continuation) {
        super(2, continuation);
        this.callback = actionCallback;

    }

    @Override
    public final Object g(Object obj, Object obj2) {
        InvokeCallbackCoroutine invokeCallbackCoroutine = (InvokeCallbackCoroutine) h((I6.v_2) obj, (o6.c_2) obj2);
        k6.m_2 unit = k6.m_2.a;
        invokeCallbackCoroutine.k(unit);
        return unit;
    }

    @Override
    public final o6.c_2 h(Object obj, o6.c_2 continuation) {
        // The copy shares the same callback reference.
        return new InvokeCallbackCoroutine(this.callback, continuation);
    }

    /**
     * Calls the callback once, on the dispatcher it was launched with.
     */
    @Override
    public final Object k(Object obj) {
        a7.e_2.a0(obj);
        this.callback.a();
        return k6.m_2.a;
    }
}
