package app.model;

/**
 * States of the reader's playback. The INTEROP_ states stop playback for a page change or while
 * audio or a page font is being downloaded.
 */
public enum PlaybackState {
    STOPPED,
    PLAYING,
    PAUSED,
    INTEROP_AFTER_PAGE_CHANGED,
    INTEROP_BEFORE_AUDIO_DOWNLOAD,
    INTEROP_BEFORE_FONT_DOWNLOAD
}
