/*
 * Continues ProjectCreateTask on the UI thread. Mode 0 follows a local save: it cancels the
 * progress dialog and opens ActivityOneHefzProject with the id kept in selectedCount. Mode 1
 * passes the name, selectedAyahsCopy and the task mode to activity.syncTask.start with two
 * SyncResultCallback instances, which open the project or report the error once the server
 * replies.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;

import ir.melsarex.noor.ui.hifz.ActivityOneHefzProject;
import ir.melsarex.noor.ui.hifz.ActivitySelectForHifz;

import java.util.ArrayList;

/**
 * mode 0: closes the progress dialog and opens the saved project.
 * mode 1: hands the selection to the sync client, which reports back to SyncResultCallback.
 */
public final class ProjectOpenRunnable implements Runnable {
    public final int mode;
    public final ProjectCreateTask task;

    public ProjectOpenRunnable(ProjectCreateTask task, int mode) {
        this.mode = mode;
        this.task = task;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                ActivitySelectForHifz activity = this.task.activity;
                Dialog dialog = activity.dialog;
                // The dialog may be null or already dismissed, so it is checked before cancel.
                if (dialog != null && dialog.isShowing()) {
                    activity.dialog.cancel();
                }
                // selectedCount holds the id returned by insertProject, not a count.
                int projectId = activity.selectedCount;
                // The selection screen finishes, so back does not return to it.
                Intent intent = new Intent(activity, ActivityOneHefzProject.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("projectid", projectId);
                activity.startActivity(intent);
                activity.finish();
                break;
            }
            case 1: {
                ProjectCreateTask task = this.task;
                ActivitySelectForHifz activity = task.activity;
                BoxesSyncTask boxesSync = activity.syncTask;
                ArrayList list = activity.selectedAyahsCopy;
                // One class serves both roles: Volley calls onResponse on the success listener and
                // onErrorResponse on the error listener.
                SyncResultCallback successCallback = new SyncResultCallback(task);
                SyncResultCallback errorCallback = new SyncResultCallback(task);
                int mode = task.mode;
                // The task mode here is never 0, because mode 0 never posts this branch.
                boxesSync.start(task.name, list, mode, successCallback, errorCallback);
                break;
            }
        }
    }
}
