/*
 * Runnable that reports a failed download on an ActivityLesson: it logs the caught IOException
 * under a fixed tag and shows a styled toast on that activity.
 */
package app.callbacks;

import app.ui.toast.FancyToast;

import android.util.Log;

import ir.melsarex.noor.ui.classesSection.ActivityLesson;

import java.io.IOException;

public final class DownloadErrorRunnable implements Runnable {
    public final ActivityLesson lesson;
    public final IOException error;
    public final int kind;

    public DownloadErrorRunnable(ActivityLesson lesson, IOException iOException, int i) {
        this.kind = i;
        this.lesson = lesson;
        this.error = iOException;
    }

    @Override
    public final void run() {
        IOException error = this.error;
        ActivityLesson lesson = this.lesson;
        switch (kind) {
            case 0:
                final int flags1 = ActivityLesson.noFlags;
                lesson.getClass();
                Log.i("jikds", String.valueOf(error));
                // A toast needs a thread with a Looper, so this runnable has to be posted to the
                // main thread rather than run on the thread that caught the error.
                FancyToast.makeStyledToast(lesson, "خطا در دانلود", 1, 3).show();
                break;
            default:
                final int flags = ActivityLesson.noFlags;
                lesson.getClass();
                Log.i("jikds", String.valueOf(error));
                FancyToast.makeStyledToast(lesson, "خطا در دانلود", 1, 3).show();
        }
    }
}
