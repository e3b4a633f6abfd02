package app.callbacks3;

/**
 * Receives the mode 0 result of MultiModeAsyncTask, which is true only after an HTTP 200 reply.
 */
public interface BooleanResultCallback {
    void onResult(Boolean isConnected);
}
