/*
 * Handles the lesson screen's playback buttons, with mode choosing between play/pause and
 * ten-second skips for the video view and for the audio player. The video actions change the
 * activity's videoView, button icon and isVideoShown flag, then call scheduleControllerHide. The
 * audio actions go through the activity's MediaPlayerLesson and do nothing when it or its inner
 * MediaPlayer is null.
 */
package app.callbacks;

import android.media.MediaPlayer;
import android.view.View;

import ir.melsarex.noor.R;
import ir.melsarex.noor.ui.classesSection.ActivityLesson;
import ir.melsarex.noor.ui.classesSection.MediaPlayerLesson;

public final class PlaybackClickListener implements View.OnClickListener {
    public final ActivityLesson lesson;
    public final int mode;

    public PlaybackClickListener(ActivityLesson activityLesson, int i) {
        this.mode = i;
        this.lesson = activityLesson;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ActivityLesson activityLesson = this.lesson;
                // isVideoShown serves as the playing flag: when true the video is paused,
                // otherwise it is started, and the flag is flipped after either branch.
                if (activityLesson.isVideoShown) {
                    activityLesson.videoView.pause();
                    activityLesson.playPauseVideoButton.setImageResource(R.drawable.play_svg2);
                } else {
                    activityLesson.videoView.start();
                    activityLesson.playPauseVideoButton.setImageResource(R.drawable.pause_svgrepo_com);
                }
                activityLesson.isVideoShown = !activityLesson.isVideoShown;
                activityLesson.scheduleControllerHide();
                return;
            case 1:
                ActivityLesson activityLesson2 = this.lesson;
                int currentPosition = activityLesson2.videoView.getCurrentPosition();
                // Seeks back 10000 ms, clamped at zero. From 4000 ms the target is max(-6000, 0) =
                // 0.
                activityLesson2.videoView.seekTo(Math.max(currentPosition - 10000, 0));
                activityLesson2.scheduleControllerHide();
                return;
            case 2:
                ActivityLesson activityLesson3 = this.lesson;
                int currentPosition2 = activityLesson3.videoView.getCurrentPosition();
                // Seeks forward 10000 ms, clamped at the duration. At 55000 ms in a 60000 ms video
                // the target is 60000.
                activityLesson3.videoView.seekTo(Math.min(currentPosition2 + 10000, activityLesson3.videoView.getDuration()));
                activityLesson3.scheduleControllerHide();
                return;
            case 3:
                ActivityLesson activityLesson4 = this.lesson;
                MediaPlayerLesson mediaPlayerLesson = activityLesson4.mediaPlayer;
                if (mediaPlayerLesson != null) {
                    MediaPlayer mediaPlayer = mediaPlayerLesson.mediaPlayer;
                    // A missing inner player counts as position 0, but the null check below then
                    // skips the seek.
                    int currentPosition5 = (mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0) - 10000;
                    int Mathmax = Math.max(currentPosition5, 0);
                    MediaPlayerLesson mediaPlayerLesson2 = activityLesson4.mediaPlayer;
                    MediaPlayer mediaPlayer2 = mediaPlayerLesson2.mediaPlayer;
                    if (mediaPlayer2 != null) {
                        mediaPlayer2.seekTo(Mathmax);
                        return;
                    }
                    return;
                }
                return;
            default:
                ActivityLesson activityLesson5 = this.lesson;
                MediaPlayerLesson mediaPlayerLesson3 = activityLesson5.mediaPlayer;
                if (mediaPlayerLesson3 != null) {
                    MediaPlayer mediaPlayer3 = mediaPlayerLesson3.mediaPlayer;
                    int currentPosition3 = mediaPlayer3 != null ? mediaPlayer3.getCurrentPosition() : 0;
                    MediaPlayer mediaPlayer4 = activityLesson5.mediaPlayer.mediaPlayer;
                    int duration = mediaPlayer4 != null ? mediaPlayer4.getDuration() : 0;
                    // Forward skip for audio: position 20000 with duration 25000 gives min(30000,
                    // 25000) = 25000. A null inner player yields 0 and no seek.
                    int min = Math.min(currentPosition3 + 10000, duration);
                    MediaPlayerLesson mediaPlayerLesson4 = activityLesson5.mediaPlayer;
                    MediaPlayer mediaPlayer5 = mediaPlayerLesson4.mediaPlayer;
                    if (mediaPlayer5 != null) {
                        mediaPlayer5.seekTo(min);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
