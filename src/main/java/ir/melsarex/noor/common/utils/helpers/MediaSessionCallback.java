/*
 * Passes the media session's play, pause and stop controls to the owning MediaPlayerService. Each
 * does the player action first and then calls updatePlaybackState, with true only for play.
 */
package ir.melsarex.noor.common.utils.helpers;

public final class MediaSessionCallback extends android.support.v4.media.session.MediaSessionCompat.Callback {
    public final MediaPlayerService service;

    public MediaSessionCallback(MediaPlayerService mediaPlayerService) {
        this.service = mediaPlayerService;
    }

    @Override
    public final void onPause() {
        MediaPlayerService mediaPlayerService = this.service;
        mediaPlayerService.pausePlayback();
        mediaPlayerService.updatePlaybackState(false);
    }

    @Override
    public final void onPlay() {
        MediaPlayerService mediaPlayerService = this.service;
        mediaPlayerService.resumeMedia();
        mediaPlayerService.updatePlaybackState(true);
    }

    @Override
    public final void onStop() {

        MediaPlayerService mediaPlayerService = this.service;
        mediaPlayerService.stopPlayback();
        mediaPlayerService.updatePlaybackState(false);
    }
}
