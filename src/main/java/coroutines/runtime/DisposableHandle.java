package coroutines.runtime;

/**
 * Returned by invokeOnTimeout. dispose() cancels what the handle refers to.
 */
public interface DisposableHandle {
    void dispose();
}
