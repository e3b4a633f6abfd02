package app.callbacks3;

import android.widget.Toast;

import app.listeners3.ErrorMessageHolder;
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
                // holder.owner must be an ActivityLesson, or the cast throws ClassCastException;
                // every mode shows a long toast.
                Z4.a_2.a(((ActivityLesson) holder.owner), "خطا در اتصال به سرور!", Toast.LENGTH_LONG, 3).show();
                break;
            }
            case 1:{
                Z4.a_2.a(((ActivityLesson) holder.owner), "خطا در پردازش پاسخ سرور!", Toast.LENGTH_LONG, 3).show();
                break;
            }
            default:{
                Z4.a_2.a(((ActivityLesson) holder.owner), "خطا در سرور", Toast.LENGTH_LONG, 3).show();
                break;
            }
        }
    }
}
