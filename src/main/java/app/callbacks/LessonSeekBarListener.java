/*
 * Turns user drags on a lesson seek bar into seeks. Mode 0 moves the lesson's audio MediaPlayer
 * and any other mode moves the lesson's video view, both to the bar's progress value. Changes that
 * fromUser marks as not made by the user are ignored, so setting the progress from code never
 * causes a seek.
 */
package app.callbacks;

import android.media.MediaPlayer;
import android.widget.SeekBar;

import ir.melsarex.noor.ui.classesSection.ActivityLesson;
import ir.melsarex.noor.ui.classesSection.MediaPlayerLesson;

public final class LessonSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int progressMode;
    public final ActivityLesson lesson;

    public LessonSeekBarListener(ActivityLesson lesson, int i) {
        this.progressMode = i;
        this.lesson = lesson;
    }

    private final void noopSeekOne(SeekBar seekBar) {
    }

    private final void noopSeekTwo(SeekBar seekBar) {
    }

    private final void noopSeekThree(SeekBar seekBar) {
    }

    private final void noopSeekFour(SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int idx = this.progressMode;
        Object host = this.lesson;
        switch (idx) {
            case 0:
                // The MediaPlayerLesson and its player are both checked for null, so a drag before
                // the audio is set up does nothing.
                if (fromUser) {
                    MediaPlayerLesson playerLesson = ((ActivityLesson) host).mediaPlayer;
                    if (playerLesson != null) {
                        MediaPlayer player = playerLesson.mediaPlayer;
                        if (player != null) {
                            // MediaPlayer.seekTo takes milliseconds, so the audio bar's range must
                            // be the track length in milliseconds.
                            player.seekTo(progress);
                        }
                    }
                }
                return;
            default:
                if (fromUser) {
                    ((ActivityLesson) host).videoView.seekTo(progress);
                }
                return;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        int idx = this.progressMode;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        int idx = this.progressMode;
    }
}
