/*
 * Keeps a lesson screen's video controls in step with playback, or hides them, depending on the
 * mode given at construction. Mode 0 hides the controller bar once. Any other mode updates the
 * seek bar and then reposts itself on the lesson's handler every 1000 ms, so the loop runs until
 * it is removed from that handler.
 */
package app.callbacks;

import android.view.View;

import ir.melsarex.noor.ui.classesSection.ActivityLesson;

public final class LessonProgressUpdater implements Runnable {
    public final int mode;
    public final ActivityLesson lesson;

    public LessonProgressUpdater(ActivityLesson lesson, int mode) {
        this.mode = mode;
        this.lesson = lesson;
    }

    @Override
    public final void run() {
        switch (mode) {
            default:
                ActivityLesson lesson = this.lesson;
                int currentPosition = lesson.videoView.getCurrentPosition();
                int totalDuration = lesson.videoView.getDuration();
                lesson.videoSeekBar.setProgress(lesson.videoView.getCurrentPosition());
                // The repost happens before the isPlaying check, so the loop keeps ticking while
                // paused; only the time label freezes.
                lesson.handler.postDelayed(this, 1000L);
                if (lesson.videoView.isPlaying()) {
                    lesson.videoTimeView.setText(
                            ActivityLesson.formatMinutesSeconds(currentPosition) + " / " + ActivityLesson.formatMinutesSeconds(totalDuration)
                    );
                }
                break;
            case 0:
                ActivityLesson lessonActivity = this.lesson;

                // The controller is hidden only while the video view is visible.
                if (lessonActivity.videoView.getVisibility() == View.VISIBLE) {
                    lessonActivity.videoControllerLayout.setVisibility(View.GONE);
                }
        }
    }
}
