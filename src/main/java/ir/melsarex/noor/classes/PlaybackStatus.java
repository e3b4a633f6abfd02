package ir.melsarex.noor.classes;

/**
 * Status of the currently played media
 */

public enum PlaybackStatus {
    /**
     * Only two values exist; there is no separate stopped constant.
     */
    PLAYING,
    PAUSED
}
