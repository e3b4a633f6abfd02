package app.callbacks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ir.melsarex.noor.R;
import ir.melsarex.noor.ui.classesSection.ActivityLesson;

/**
 * The lesson screen's receiver (mode 1) for MediaPlayerLesson's broadcasts:
 * "MEDIA_PLAYBACK_COMPLETE" puts the audio controls back to the start, "MEDIA_DURATION_AVAILABLE"
 * shows them ready to play.
 */
public final class MediaBroadcastReceiver extends BroadcastReceiver {
    public final int mode;
    public final ActivityLesson lesson;

    public MediaBroadcastReceiver(int mode, ActivityLesson lesson) {
        this.mode = mode;
        this.lesson = lesson;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("MEDIA_PLAYBACK_COMPLETE".equals(action)) {
            lesson.playPauseAudioButton.setImageResource(R.drawable.play_svg2);
            lesson.audioSeekBar.setProgress(0);
        } else if ("MEDIA_DURATION_AVAILABLE".equals(action)) {
            lesson.showAudioReady();
        }
    }
}
