/*
 * Checks the project-name dialog before a save: the typed name must be non-empty, and an online
 * save needs a network. It then shows a progress dialog that cannot be cancelled and starts
 * ProjectCreateTask with the name and mode.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import app.ui.toast.FancyToast;

import ir.melsarex.noor.ui.hifz.ActivitySelectForHifz;

/**
 * The confirm button of the project-name dialog: saves the selected verses as a project named by
 * the text, locally (mode 0) or online (mode 1), through ProjectCreateTask behind a progress dialog.
 */
public final class FileCopyTask implements DialogInterface.OnClickListener {
    public final ActivitySelectForHifz activity;
    public final TextView nameView;
    public final int mode;

    public FileCopyTask(ActivitySelectForHifz activity, TextView nameView, int mode) {
        this.activity = activity;
        this.nameView = nameView;
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ActivitySelectForHifz activity = this.activity;
        // The name is trimmed first, so a name made only of spaces counts as empty and nothing is
        // saved.
        String name = this.nameView.getText().toString().trim();
        if (name.isEmpty()) {
            FancyToast.makeStyledToast(activity, "عنوان پروژه را وارد کنید", 1, 2).show();
            return;
        }
        // Only mode 1 checks the network; a local save (mode 0) goes ahead offline.
        if (this.mode == 1 && !activity.syncTask.isNetworkAvailable()) {
            FancyToast.makeStyledToast(activity, "دسترسی به اینترنت وجود ندارد", 1, 3).show();
            return;
        }
        ProgressDialog progress = new ProgressDialog(activity);
        progress.setMessage("در حال ذخیره پروژه ...");
        progress.setCancelable(false);
        // The dialog is stored in activity.dialog before the task starts, so other code of the
        // activity can reach it. Because it is not cancellable, the back button cannot close it
        // while the save runs.
        activity.dialog = progress;
        progress.show();
        new ProjectCreateTask(activity, name, this.mode).execute();
    }
}
