/*
 * Releases the MediaPlayer when playback completes, and every action value takes the same path.
 */
package app.quiz.listeners;

import android.media.MediaPlayer;

public final class ReleasePlayerListener implements MediaPlayer.OnCompletionListener {
    public final int action;

    public ReleasePlayerListener(int action) {
        this.action = action;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        switch (this.action) {
            case 0:
                // After release the player cannot be reused, so the next sound needs a new
                // MediaPlayer.
                mediaPlayer.release();
                return;
            case 1:
                mediaPlayer.release();
                return;
            case 2:
                mediaPlayer.release();
                return;
            case 3:
                mediaPlayer.release();
                return;
            case 4:
                mediaPlayer.release();
                return;
            default:
                mediaPlayer.release();
                return;
        }
    }
}
