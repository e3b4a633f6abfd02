/*
 * Continuation wrapper that lets a result be delivered exactly once, either by handing it back
 * directly or by resuming the intercepted caller, tracked through an atomic decision flag.
 */
package coroutines.runtime;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import coroutines.context.Continuation;
import coroutines.context.CoroutineContext;
import coroutines.internal.DispatchedResume;
import coroutines.internal.ScopedCoroutine;
import coroutines.intrinsics.ContinuationUtils;

public final class ResumeOnceContinuation extends ScopedCoroutine {
    public static final AtomicIntegerFieldUpdater decisionUpdater = AtomicIntegerFieldUpdater.newUpdater(ResumeOnceContinuation.class, "_decision$volatile");
    private volatile int _decision$volatile;

    public ResumeOnceContinuation(Continuation continuation, CoroutineContext context) {
        super(continuation, context);
    }

    @Override
    public final void afterResume(Object result) {
        AtomicIntegerFieldUpdater updater;
        // Decision 0 is switched to 2 by compareAndSet, which retries if another thread changed it
        // first. Decision 1 resumes the intercepted continuation with the result, and any other
        // value throws.
        do {
            updater = decisionUpdater;
            int decision = updater.get(this);
            if (decision != 0) {
                if (decision != 1) {
                    throw new IllegalStateException("Already resumed");
                }
                Continuation intercepted = ContinuationUtils.intercept(continuation);
                DispatchedResume.resumeCancellable(CoroutineLauncher.toState(result), intercepted);
                return;
            }
        } while (!updater.compareAndSet(this, 0, 2));
    }

    @Override
    public final void afterCompletion(Object result) {
        this.afterResume(result);
    }
}
