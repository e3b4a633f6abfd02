/*
 * Runs one of three follow-ups on an ActivityJozListForDM, chosen by the action given at
 * construction. Each one reloads the list by starting a new DownloadListLoader and then shows a
 * toast.
 */
package app.listeners;

import app.ui.toast.FancyToast;
import ir.melsarex.noor.ui.hifz.ActivityJozListForDM;

public final class JozActionRunnable implements Runnable {
    public final int action;
    public final ActivityJozListForDM activityJozListForDM;

    public JozActionRunnable(ActivityJozListForDM activityJozListForDM, int action) {
        this.action = action;
        this.activityJozListForDM = activityJozListForDM;
    }

    @Override
    public final void run() {
        int flag = ActivityJozListForDM.defaultFlag;
        int action = this.action;
        ActivityJozListForDM activityJozListForDM = this.activityJozListForDM;
        // Action 0 reports a cancelled or failed download, 1 reports success, and any other value
        // reports that files were deleted. In every case the reload is started before the toast is
        // shown.
        switch (action) {
            case 0:
                activityJozListForDM.getClass();
                new DownloadListLoader(activityJozListForDM).execute(new Void[0]);
                FancyToast.makeStyledToast(activityJozListForDM, "دانلود لغو شد یا ناموفق بود", 1, 3).show();
                return;
            case 1:
                activityJozListForDM.getClass();
                new DownloadListLoader(activityJozListForDM).execute(new Void[0]);
                FancyToast.makeStyledToast(activityJozListForDM, "عملیات با موفقیت انجام شد", 0, 1).show();
                return;
            default:
                activityJozListForDM.getClass();
                new DownloadListLoader(activityJozListForDM).execute(new Void[0]);
                FancyToast.makeStyledToast(activityJozListForDM, "فایل\u200cها حذف شدند", 0, 4).show();
                return;
        }
    }
}
