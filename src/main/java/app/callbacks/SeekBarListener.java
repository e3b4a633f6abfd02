/*
 * Seek bar listener for three playback targets chosen by kind: 0 is a VideoView, 1 is a
 * ChatAdapter's MediaPlayer, and anything else is an ActivityAyeExplain's player. Only progress
 * changes take any action; starting and stopping touch tracking do nothing for every kind.
 */
package app.callbacks;

import android.media.MediaPlayer;
import android.widget.SeekBar;
import android.widget.VideoView;

import app.ui.adapters.ChatAdapter;
import ir.melsarex.noor.ui.quran.ActivityAyeExplain;

public final class SeekBarListener implements android.widget.SeekBar.OnSeekBarChangeListener {
    public final int kind;
    public final Object target;

    public SeekBarListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        switch (this.kind) {
            case 0:
                // Only user drags seek the video, so programmatic progress updates can move the
                // bar without triggering a seek.
                if (z) {
                    ((VideoView) this.target).seekTo(i);
                    return;
                }
                return;
            case 1:
                ChatAdapter chatAdapter = (ChatAdapter) this.target;
                MediaPlayer mediaPlayer = chatAdapter.mediaPlayer;
                // Seeks only while the player is playing, but does so for both user and
                // programmatic changes.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    chatAdapter.mediaPlayer.seekTo(i);
                }
                // Stored even when no seek happens, so the adapter keeps the last bar position
                // whatever the player state.
                chatAdapter.playbackState = i;
                return;
            default:
                ActivityAyeExplain activityAyeExplain = (ActivityAyeExplain) this.target;
                // Seeking waits for isPrepared, so drags made before the player is ready are
                // dropped.
                if (activityAyeExplain.isPrepared && z) {
                    activityAyeExplain.mediaPlayer.seekTo(i);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (this.kind) {
            case 0:
                return;
            case 1:
                return;
            default:
                return;
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.kind) {
            case 0:
                return;
            case 1:
                return;
            default:
                return;
        }
    }
}
