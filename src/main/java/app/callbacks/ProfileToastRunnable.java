/*
 * When run, shows a toast on the profile screen whose text depends on the kind fixed at
 * construction: kind 0 says the file was not found, and any other kind reports a download error.
 */
package app.callbacks;

import app.ui.toast.FancyToast;

import ir.melsarex.noor.ui.classesSection.ActivityProfileTeacher;

public final class ProfileToastRunnable implements Runnable {
    public final int kind;
    public final ActivityProfileTeacher activity;

    public ProfileToastRunnable(ActivityProfileTeacher activityProfileTeacher, int i) {
        this.kind = i;
        this.activity = activityProfileTeacher;
    }

    @Override
    public final void run() {
        ActivityProfileTeacher activity = this.activity;
        switch (this.kind) {
            case 0:
                int i1 = ActivityProfileTeacher.DEFAULT_FLAG;
                FancyToast.makeStyledToast(activity, "فایل یافت نشد", 1, 3).show();
                break;
            default:
                int i2 = ActivityProfileTeacher.DEFAULT_FLAG;
                FancyToast.makeStyledToast(activity, "خطا در دانلود", 1, 3).show();
                break;
        }
    }
}
