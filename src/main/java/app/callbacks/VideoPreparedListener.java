/*
 * Once the media is prepared, it sets the seek bar's maximum to the video duration in
 * milliseconds. It then starts a mode-0 MultiModeRunnable on a new Handler, and that runnable
 * updates the progress and time text and reposts itself each second.
 */
package app.callbacks;

import android.media.MediaPlayer;
import android.os.Handler;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import ir.melsarex.noor.ui.classesSection.ActivityLesson;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    public final ActivityLesson lesson;

    public final SeekBar seekBar;
    public final VideoView videoView;
    public final TextView timeText;

    public VideoPreparedListener(ActivityLesson lesson, SeekBar seekBar, VideoView videoView, TextView timeText) {
        this.lesson = lesson;
        this.seekBar = seekBar;
        this.videoView = videoView;
        this.timeText = timeText;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        seekBar.setMax(videoView.getDuration());

        // new Handler() binds to the calling thread's Looper, and that thread then runs every
        // repost.
        final Handler handler = new Handler();
        handler.post(new MultiModeRunnable(lesson, videoView, seekBar, handler, timeText, 0));
    }
}
