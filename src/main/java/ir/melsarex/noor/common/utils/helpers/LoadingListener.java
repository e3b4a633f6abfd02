package ir.melsarex.noor.common.utils.helpers;

/**
 * A two-step callback. Neither method carries any data about the load.
 */
public interface LoadingListener {
    void onLoading();
    void onFinished();
}
