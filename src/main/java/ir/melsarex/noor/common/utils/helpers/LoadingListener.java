package ir.melsarex.noor.common.utils.helpers;

/**
 * Outcome of a save that may go to the server: it worked or it failed. Neither method carries any
 * data about the load.
 */
public interface LoadingListener {
    void onSuccess();
    void onFailure();
}
