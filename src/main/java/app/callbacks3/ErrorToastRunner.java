package app.callbacks3;

import android.support.v4.media.session.q_2;

import ir.melsarex.noor.ui.classesSection.ActivityAddLesson;

/**
 * Posted to the UI thread to show one of three error toasts; mode 0 and 1 pick their own message,
 * and any other mode shows the third.
 */
public final class ErrorToastRunner implements Runnable {
    public final int mode;
    public final q_2 activityHolder;

    public ErrorToastRunner(q_2 holder, int i) {
        this.mode = i;
        this.activityHolder = holder;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // The holder's m field must be an ActivityAddLesson.
                Z4.a_2.a((ActivityAddLesson) this.activityHolder.m, "خطا در پردازش پاسخ سرور!", 1, 3).show();
                return;
            case 1:
                Z4.a_2.a((ActivityAddLesson) this.activityHolder.m, "خطا در سرور", 1, 3).show();
                return;
            default:
                Z4.a_2.a((ActivityAddLesson) this.activityHolder.m, "خطا در اتصال به سرور!", 1, 3).show();
                return;
        }
    }
}
