/*
 * Base for tasks queued in a DelayedTaskHeap by deadline. A task joins a heap through scheduleTask
 * and leaves it through dispose, which marks it permanently removed. Both steps lock the task, and
 * scheduling also locks the heap.
 */
package coroutines.runtime;

import coroutines.internal.TaskHeap;
import kotlinx.coroutines.DisposableHandle;

public abstract class DelayedTask implements Runnable, Comparable, DisposableHandle {
    /**
     * Holds the owning heap, or the removed marker once disposed; a disposed task can never be
     * given a heap again.
     */
    private volatile Object _heap;
    public long nanoTime;
    /**
     * Starts at -1 before the task is placed in a heap.
     */
    public int index;

    public DelayedTask(long nanoTime) {
        super();
        this.nanoTime = nanoTime;
        this.index = -1;
    }

    public final TaskHeap getHeap() {
        Object heap = this._heap;
        return heap instanceof TaskHeap ? (TaskHeap) heap : null;
    }

    public final void setHeap(DelayedTaskHeap heap) {
        if (this._heap == CoroutineLauncher.removedMarker) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        this._heap = heap;
    }

    // Returns 0 when scheduled, 1 when the event loop is completed, 2 when this task was already disposed.
    public final int scheduleTask(long now, DelayedTaskHeap delayed, EventLoop eventLoop) {
        synchronized (this) {
            if (this._heap == CoroutineLauncher.removedMarker) {
                return 2;
            }
            synchronized (delayed) {
                DelayedTask firstTask = delayed.items != null ? delayed.items[0] : null;
                if (EventLoop.completedUpdater.get(eventLoop) != 0) {
                    return 1;
                }
                // An empty heap takes the current time as its floor.
                if (firstTask == null) {
                    delayed.timeNanos = now;
                } else {
                    long firstTime = firstTask.nanoTime;
                    // now is capped at the earliest queued deadline, and the floor only moves
                    // forward, so it never passes a task already waiting.
                    if (firstTime - now < 0L) {
                        now = firstTime;
                    }
                    if (now - delayed.timeNanos > 0L) {
                        delayed.timeNanos = now;
                    }
                }

                // A deadline behind the floor is raised to it: with a floor of 100, a task due at
                // 90 is stored as due at 100. The subtraction keeps the comparison correct when
                // nanosecond values wrap.
                if (this.nanoTime - delayed.timeNanos < 0L) {
                    this.nanoTime = delayed.timeNanos;
                }

                delayed.add(this);
                return 0;
            }
        }
    }

    @Override
    public final void dispose() {
        synchronized (this) {
            // Disposing twice does nothing the second time.
            if (this._heap == CoroutineLauncher.removedMarker) {
                return;
            }

            Object current = this._heap;
            DelayedTaskHeap heap = current instanceof DelayedTaskHeap ? (DelayedTaskHeap) current : null;
            if (heap != null) {
                heap.remove(this);
            }

            this._heap = CoroutineLauncher.removedMarker;
        }
    }

    @Override
    public String toString() {
        return "Delayed[nanos=" + this.nanoTime + ']';
    }

    @Override
    public final int compareTo(Object other) {
        DelayedTask otherTask = (DelayedTask) other;
        // Orders tasks by the sign of their deadline difference, not by comparing raw values,
        // which tolerates long wraparound.
        long difference = this.nanoTime - otherTask.nanoTime;
        return difference > 0L ? 1 : (difference < 0L ? -1 : 0);
    }
}
