/*
 * Handles two clicks on ActivityJozListForDM, chosen by the action given at construction. Action 0
 * starts a background check behind a progress dialog. Any other action asks to delete every file
 * listed in the activity's progressMap.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.view.View;

import app.dispatch.DispatchRunnable;
import app.model.PageType;
import ir.melsarex.noor.common.utils.helpers.AudioDownloadTask;
import ir.melsarex.noor.ui.hifz.ActivityJozListForDM;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

public final class JozClickListener implements View.OnClickListener {
    public final int action;
    public final ActivityJozListForDM activityJozListForDM;

    public JozClickListener(ActivityJozListForDM activityJozListForDM, int action) {
        this.action = action;
        this.activityJozListForDM = activityJozListForDM;
    }

    @Override
    public final void onClick(View view) {
        int flag = ActivityJozListForDM.defaultFlag;
        int action = this.action;
        ActivityJozListForDM activityJozListForDM = this.activityJozListForDM;
        switch (action) {
            case 0:
                // The dialog is non-cancelable and is shown before DispatchRunnable with mode 10
                // receives it, with the activity, on a new thread.
                ProgressDialog progressDialog = new ProgressDialog(activityJozListForDM);
                progressDialog.setMessage("در حال بررسی لیست فایل\u200cها...");
                progressDialog.setCancelable(false);
                progressDialog.show();
                new Thread(new DispatchRunnable(10, activityJozListForDM, progressDialog)).start();
                return;
            default:
                // Each progressMap value is a collection, and all of them are flattened into one
                // list, so the files under every key are included.
                ArrayList arrayList = new ArrayList();
                for (Map.Entry entry : (Set<Map.Entry>) activityJozListForDM.progressMap.entrySet()) {
                    arrayList.addAll((Collection) entry.getValue());
                }
                boolean mounted = activityJozListForDM.preferences.getKeyStoreInfo().mounted;
                // The activity serves as host, context and callback. showProgress is true, index
                // is 0, flag is false, and the key store's mounted value and PageType.LISTS are
                // passed before confirmDelete() is called on the new task.
                new AudioDownloadTask(activityJozListForDM, activityJozListForDM, arrayList, activityJozListForDM, true, 0, false, mounted, PageType.LISTS).confirmDelete();
                return;
        }
    }
}
