/*
 * When a video finishes, restores the lesson screen's thumbnail and play button and hides the
 * video, its backdrop and controls. It then reloads the same file, starts it again and shows the
 * pause icon.
 */
package app.callbacks;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

import ir.melsarex.noor.R;
import ir.melsarex.noor.ui.classesSection.ActivityLesson;

import java.io.File;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final LessonMenuClickListener parent;
    public final File videoFile;

    public VideoCompletionListener(LessonMenuClickListener parent, File videoFile) {
        super();
        this.parent = parent;
        this.videoFile = videoFile;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        ActivityLesson lesson = this.parent.lesson;
        lesson.videoView.setVisibility(View.GONE);
        this.parent.lesson.videoBackgroundView.setVisibility(View.GONE);
        this.parent.lesson.videoThumbnailView.setVisibility(View.VISIBLE);
        this.parent.lesson.playVideoButton.setVisibility(View.VISIBLE);
        this.parent.lesson.videoControllerLayout.setVisibility(View.GONE);
        this.parent.lesson.videoView.setVideoURI(Uri.fromFile(this.videoFile));
        this.parent.lesson.videoView.start();
        // isVideoShown stays true after completion because playback has just been started again
        // above.
        this.parent.lesson.isVideoShown = true;
        this.parent.lesson.playPauseVideoButton.setImageResource(R.drawable.pause_svgrepo_com);
    }
}
