package app.callbacks;

import android.os.Handler;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import ir.melsarex.noor.ui.classesSection.ActivityLesson;

/**
 * Fields are typed Object because their meaning depends on mode; a value of the wrong type for the
 * mode throws ClassCastException at the cast.
 */
public final class MultiModeRunnable implements Runnable {

    public final int mode; // 0 = playback progress, otherwise foreground work update

    public final Object owner; // ActivityLesson in mode 0
    public final Object target; // VideoView in mode 0
    public final Object token; // SeekBar in mode 0, a UUID otherwise
    public final Object handler; // Handler in mode 0
    public final Object view; // TextView in mode 0, a Context otherwise

    public MultiModeRunnable(Object owner, Object target, Object token, Object handler, Object view, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.target = target;
        this.token = token;
        this.handler = handler;
        this.view = view;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                VideoView videoView=(VideoView)target;
                // Position and duration are read before the reschedule, and the text shows that
                // earlier position.
                int currentPosition = videoView.getCurrentPosition();
                int duration = videoView.getDuration();
                ((SeekBar) token).setProgress(videoView.getCurrentPosition());
                ((Handler) handler).postDelayed(this, 1000);

                // The repost above is unconditional, so this loop runs every 1000 ms until the
                // handler's callbacks are removed; the text changes only while playing.
                if (videoView.isPlaying()) {
                    String timeLeftStr = ActivityLesson.formatMinutesSeconds(currentPosition) + " / " + ActivityLesson.formatMinutesSeconds(duration);
                    ((TextView) view).setText(timeLeftStr);
                }
                break;
            }
            default: {
                // WorkManager's foreground-update runnable was R8-merged in here
                // (MultiModeRunnableLibraryInternals); no app code constructs a mode other than 0.
                break;
            }
        }
    }
}
