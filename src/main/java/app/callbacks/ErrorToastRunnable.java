package app.callbacks;

import android.widget.Toast;

import app.listeners.ErrorMessageHolder;
import app.ui.toast.FancyToast;
import ir.melsarex.noor.ui.classesSection.ActivityLesson;

public final class ErrorToastRunnable implements Runnable {

    public final int mode; // 0 = connection error, 1 = response processing error, otherwise general server error

    public final ErrorMessageHolder holder;

    public ErrorToastRunnable(ErrorMessageHolder holder, int mode) {
        this.mode = mode;
        this.holder=holder;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:{
                // holder.activity must be an ActivityLesson, or the cast throws ClassCastException;
                // every mode shows a long toast.
                FancyToast.makeStyledToast(((ActivityLesson) holder.activity), "خطا در اتصال به سرور!", Toast.LENGTH_LONG, 3).show();
                break;
            }
            case 1:{
                FancyToast.makeStyledToast(((ActivityLesson) holder.activity), "خطا در پردازش پاسخ سرور!", Toast.LENGTH_LONG, 3).show();
                break;
            }
            default:{
                FancyToast.makeStyledToast(((ActivityLesson) holder.activity), "خطا در سرور", Toast.LENGTH_LONG, 3).show();
                break;
            }
        }
    }
}
