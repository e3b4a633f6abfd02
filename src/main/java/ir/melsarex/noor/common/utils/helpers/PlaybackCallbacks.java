/*
 * Callbacks for playback starting, stopping and buffering changes.
 */
package ir.melsarex.noor.common.utils.helpers;

public interface PlaybackCallbacks {
    void onStart2();
    void onStop2();
    void onBuffering(boolean buffering);
}
