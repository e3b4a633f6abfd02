/*
 * Starts a MediaPlayer as soon as it reports being prepared, whatever the mode.
 */
package app.listeners;

import android.media.MediaPlayer;

import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityProfile;

public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
    public final int mode;

    public MediaPreparedListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onPrepared(MediaPlayer player) {
        // Every mode ends in the same start call; mode 1 also reads ActivityProfile.INVALID_ID
        // without using it.
        switch (this.mode) {
            case 0:
                player.start();
                return;
            case 1:
                int invalidId = ActivityProfile.INVALID_ID;
                player.start();
                return;
            default:
                player.start();
                return;
        }
    }
}
