/*
 * Callback pair that a caller implements to refresh its UI and to handle failed playback.
 */
package ir.melsarex.noor.helpers;

public interface CallOnComplete {

    void updateUi();

    void OnPlayFailed();
}
