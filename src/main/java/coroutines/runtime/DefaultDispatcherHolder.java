/*
 * Exposes the shared scheduler instance as the default dispatcher.
 */
package coroutines.runtime;

import coroutines.scheduler.SharedScheduler;

public abstract class DefaultDispatcherHolder {
    public static final SharedScheduler defaultDispatcher = SharedScheduler.instance;
}
