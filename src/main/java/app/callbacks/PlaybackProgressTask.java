package app.callbacks;

import app.ui.toast.FancyToast;

import android.view.View;

import ir.melsarex.noor.ui.classesSection.ActivityLesson;

/**
 * One Runnable for the lesson screen's audio panel and toasts; the int it carries picks the job.
 *
 * <ul>
 *   <li>0 — background ticker: while isServiceBound, once a second, sets the scrubber's max and
 *       posts jobs 1 and 2 to the UI thread if audio is playing.</li>
 *   <li>1 — scrubber position only.</li>
 *   <li>2 — elapsed / total time text.</li>
 *   <li>3 — "file not found" toast.</li>
 *   <li>4 — "download finished" toast + flip the audio panel to the downloaded state.</li>
 *   <li>5 — recreate() the screen + "operation succeeded" toast.</li>
 *   <li>any other value — same as 3.</li>
 * </ul>
 */
public final class PlaybackProgressTask implements Runnable {

    public final ActivityLesson activity;
    public final int step;

    public PlaybackProgressTask(ActivityLesson activity, int step) {
        this.activity = activity;
        this.step = step;
    }

    @Override
    public void run() {
        ActivityLesson a = activity;
        switch (step) {
            case 0: // background ticker, loops while isServiceBound
                // The loop ends only when isServiceBound turns false, and it checks that once per
                // pass, so it can still sleep up to a second after unbinding. An interrupt does
                // not end it: the InterruptedException is caught and the loop goes on.
                while (a.isServiceBound) {
                    if (a.mediaPlayer != null && a.mediaPlayer.mediaPlayer != null && a.mediaPlayer.mediaPlayer.isPlaying()) {
                        // This setMax runs on the ticker thread itself, not through runOnUiThread.
                        // It re-reads the inner player and uses 0 if that is null.
                        a.audioSeekBar.setMax(a.mediaPlayer.mediaPlayer != null ? a.mediaPlayer.mediaPlayer.getDuration() : 0);
                        a.runOnUiThread(new PlaybackProgressTask(a, 1)); // scrubber
                        a.runOnUiThread(new PlaybackProgressTask(a, 2)); // time text
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 1:
                // Jobs 1 and 2 check only the inner player for null, so a.mediaPlayer itself must
                // be non-null when they run. A null inner player shows as position 0.
                a.audioSeekBar.setProgress(a.mediaPlayer.mediaPlayer != null ? a.mediaPlayer.mediaPlayer.getCurrentPosition() : 0);
                break;
            case 2:
                int pos = a.mediaPlayer.mediaPlayer != null ? a.mediaPlayer.mediaPlayer.getCurrentPosition() : 0;
                int dur = a.mediaPlayer.mediaPlayer != null ? a.mediaPlayer.mediaPlayer.getDuration() : 0;
                a.audioTimeView.setText(ActivityLesson.formatClock(pos) + " / " + ActivityLesson.formatClock(dur));
                break;
            case 3:
                FancyToast.makeStyledToast(a, "فایل یافت نشد", 1, 3).show();
                break;
            case 4:
                FancyToast.makeStyledToast(a, "دانلود کامل شد", 1, 1).show();
                a.setAudioDownloadedState(true);
                a.audioDownloadedLayout.setVisibility(View.VISIBLE);
                a.audioNotDownloadedLayout.setVisibility(View.GONE);
                break;
            case 5:
                // The toast below is built after recreate() on this same activity instance.
                a.recreate();
                FancyToast.makeStyledToast(a, "عملیات با موفقیت انجام شد", 0, 1).show();
                break;
            default:
                FancyToast.makeStyledToast(a, "فایل یافت نشد", 1, 3).show();
                break;
        }
    }
}
