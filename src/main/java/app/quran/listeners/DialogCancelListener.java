/*
 * Reacts to a dialog being cancelled: type 0 resets the page's word-range selection and prompts
 * the user again, and any other type cancels a file download.
 */
package app.quran.listeners;

import android.content.DialogInterface;

import app.ui.toast.FancyToast;
import ir.melsarex.noor.common.utils.helpers.FileDownloader;
import ir.melsarex.noor.ui.quran.ActivityQuranPage;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final int type;
    /**
     * Its runtime class must match the type: an ActivityQuranPage for type 0 and a FileDownloader
     * for any other value, or the cast in onCancel throws ClassCastException.
     */
    public final Object target;

    public DialogCancelListener(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        switch (type) {
            case 0:
                ActivityQuranPage activityQuranPage = (ActivityQuranPage) this.target;
                activityQuranPage.rangeItems.clear();
                FancyToast.makeStyledToast(activityQuranPage, "کلمه ابتدای محدوده تقطیع را انتخاب کنید", 1, 4).show();
                return;
            default:
                ((FileDownloader) this.target).cancel();
                return;
        }
    }
}
