/*
 * Wraps a ScheduledFuture as a DisposableHandle so a scheduled timeout can be dropped through the
 * common dispose call.
 */
package coroutines.runtime;

import java.util.concurrent.ScheduledFuture;

import kotlinx.coroutines.DisposableHandle;

public final class ScheduledFutureHandle implements DisposableHandle {
    public final ScheduledFuture future;

    public ScheduledFutureHandle(ScheduledFuture future) {
        super();
        this.future = future;
    }

    @Override
    public final void dispose() {
        // cancel(false) stops a pending run but does not interrupt one already in progress.
        this.future.cancel(false);
    }

    @Override
    public final String toString() {
        return "DisposableFutureHandle[" + this.future + ']';
    }
}
