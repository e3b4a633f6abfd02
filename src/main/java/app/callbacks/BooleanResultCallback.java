package app.callbacks;

import ir.melsarex.noor.common.utils.helpers.BooleanCallback;

/**
 * Receives the mode 0 result of MultiModeAsyncTask, which is true only after an HTTP 200 reply.
 * It is also the callback of PrefsManager.checkConnection, whose answer it passes on to onResult.
 */
public interface BooleanResultCallback extends BooleanCallback {
    void onResult(Boolean isConnected);

    @Override
    default void onChanged(boolean status) {
        onResult(status);
    }
}
