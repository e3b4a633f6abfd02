/*
 * Heap of delayed tasks that also holds timeNanos, the floor that scheduleTask raises early
 * deadlines to.
 */
package coroutines.runtime;

import coroutines.internal.TaskHeap;

public final class DelayedTaskHeap extends TaskHeap {
    public long timeNanos;
}
