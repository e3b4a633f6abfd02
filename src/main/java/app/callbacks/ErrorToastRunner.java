/*
 * Shows one of three styled error toasts on the add-lesson screen, chosen by mode: 0 and 1 each
 * have their own message, and every other value gets the third.
 */
package app.callbacks;

import app.listeners.ErrorMessageHolder;
import app.ui.toast.FancyToast;

import ir.melsarex.noor.ui.classesSection.ActivityAddLesson;

public final class ErrorToastRunner implements Runnable {
    public final int mode;
    public final ErrorMessageHolder activityHolder;

    public ErrorToastRunner(ErrorMessageHolder holder, int i) {
        this.mode = i;
        this.activityHolder = holder;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // The holder's activity must be an ActivityAddLesson.
                FancyToast.makeStyledToast((ActivityAddLesson) this.activityHolder.activity, "خطا در پردازش پاسخ سرور!", 1, 3).show();
                return;
            case 1:
                FancyToast.makeStyledToast((ActivityAddLesson) this.activityHolder.activity, "خطا در سرور", 1, 3).show();
                return;
            // Any mode other than 0 and 1, including negative values, gets this message.
            default:
                FancyToast.makeStyledToast((ActivityAddLesson) this.activityHolder.activity, "خطا در اتصال به سرور!", 1, 3).show();
                return;
        }
    }
}
