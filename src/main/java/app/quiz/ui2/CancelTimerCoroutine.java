package app.quiz.ui2;

/**
 * Coroutine body that runs the pending timer action of the owner, if there is one.
 */
public final class CancelTimerCoroutine extends q6.i_2 implements x6.e_2 {
    public final QuizState owner;

    public CancelTimerCoroutine(QuizState quizState, o6.c_2 continuation) {
        super(2, continuation);
        this.owner = quizState;
    }

    /**
     * Builds a fresh instance through h and runs its body once.
     */
    @Override
    public final Object g(Object obj, Object obj2) {
        CancelTimerCoroutine cancelTimerCoroutine = (CancelTimerCoroutine) h((I6.v_2) obj, (o6.c_2) obj2);
        k6.m_2 unit = k6.m_2.a;
        cancelTimerCoroutine.k(unit);
        return unit;
    }

    @Override
    public final o6.c_2 h(Object obj, o6.c_2 continuation) {
        return new CancelTimerCoroutine(this.owner, continuation);
    }

    @Override
    public final Object k(Object obj) {
        a7.e_2.a0(obj);
        // timerJob is read when the coroutine runs, not when it is created, so a job assigned
        // after launch still runs. Null does nothing.
        QuizStepAction3 timerJob = this.owner.timerJob;
        if (timerJob != null) {
            timerJob.a();
        }
        return k6.m_2.a;
    }
}
