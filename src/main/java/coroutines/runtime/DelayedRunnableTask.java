/*
 * Delayed task that simply runs a stored TimedRunnable when its time comes.
 */
package coroutines.runtime;

public final class DelayedRunnableTask extends DelayedTask {
    public final TimedRunnable block;

    public DelayedRunnableTask(long nanoTime, TimedRunnable block) {
        super(nanoTime);
        this.block = block;
    }

    @Override
    public final void run() {
        this.block.run();
    }

    @Override
    public final String toString() {
        return super.toString() + this.block;
    }
}
