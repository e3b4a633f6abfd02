/*
 * Schedules continuation resumes and timed blocks after a delay in milliseconds, returning a
 * disposable handle for timeouts.
 */
package coroutines.runtime;

import coroutines.context.CoroutineContext;
import kotlinx.coroutines.DisposableHandle;

public interface CoroutineDelay {
    void scheduleResumeAfterDelay(long timeMillis, CancellableContinuation continuation);

    DisposableHandle invokeOnTimeout(long timeMillis, TimedRunnable block, CoroutineContext context);
}
