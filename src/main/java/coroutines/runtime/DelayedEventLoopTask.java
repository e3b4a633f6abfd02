/*
 * Delayed task that resumes a cancellable continuation on its event loop when its time comes.
 */
package coroutines.runtime;

public final class DelayedEventLoopTask extends DelayedTask {
    public final EventLoop eventLoop;
    public final CancellableContinuation continuation;

    public DelayedEventLoopTask(EventLoop eventLoop, long nanoTime, CancellableContinuation continuation) {
        super(nanoTime);
        this.eventLoop = eventLoop;
        this.continuation = continuation;
    }

    @Override
    public final void run() {
        // Resumes the continuation on the owning event loop, not on whatever thread runs this
        // task.
        this.continuation.resumeOn(this.eventLoop);
    }

    @Override
    public final String toString() {
        return super.toString() + this.continuation;
    }
}
