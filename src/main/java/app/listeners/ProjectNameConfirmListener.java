/*
 * Handles the positive button of two dialogs; the constructor used fixes the mode. In mode 0, data
 * is the name field and position becomes the ProjectCreateTask mode, so 0 saves locally and any
 * other value syncs. In mode 1, data is an ArrayList that goes with position into an
 * ActionHandler, and position is also the first argument of syncHelper.sync.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;
import ir.melsarex.noor.R;
import ir.melsarex.noor.ui.hifz.ActivitySelectForHifz;
import ir.melsarex.noor.ui.hifz.EndMoroorDetails;

import java.util.ArrayList;

/**
 * mode 0: creates a project with the entered name from ActivitySelectForHifz.
 * mode 1: syncs the given item from EndMoroorDetails.
 */
public final class ProjectNameConfirmListener implements DialogInterface.OnClickListener {
    public final int mode;
    /**
     * Stored as BaseActivity; onClick casts it back to the subtype its constructor accepted, which
     * the mode identifies.
     */
    public final BaseActivity activity;
    public final Object data;
    public final int position;

    public ProjectNameConfirmListener(ActivitySelectForHifz activity, TextView data, int position) {
        this.mode = 0;
        this.activity = activity;
        this.data = data;
        this.position = position;
    }

    public ProjectNameConfirmListener(EndMoroorDetails activity, int position, ArrayList data) {
        this.mode = 1;
        this.activity = activity;
        this.position = position;
        this.data = data;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int position = this.position;
        Object data = this.data;
        BaseActivity activity = this.activity;
        switch (this.mode) {
            case 0: {
                RecyclerView recyclerView = ActivitySelectForHifz.recyclerView;
                ActivitySelectForHifz hifz = (ActivitySelectForHifz) activity;
                TextView view = (TextView) data;
                // Only the trimmed text is tested for emptiness; the name passed to the task is
                // the untrimmed text.
                if (view.getText().toString().trim().isEmpty()) {
                    app.ui.toast.FancyToast.makeStyledToast(hifz, "لطفا یک نام وارد نمایید", 1, 2).show();
                } else {
                    // A fresh non-cancelable progress dialog is stored on the activity, so
                    // ProjectOpenRunnable or SyncResultCallback can cancel it when the work ends.
                    hifz.dialogBuilder = new AlertDialog.Builder(hifz);
                    View dialogView = hifz.getLayoutInflater().inflate(R.layout.customdownloaddialog, null);
                    hifz.dialogBuilder.setView(dialogView);
                    (hifz.dialog = hifz.dialogBuilder.create()).setCancelable(false);
                    hifz.dialog.show();
                    // position is passed as the task mode, which chooses between a local save and
                    // a sync.
                    new ProjectCreateTask(hifz, view.getText().toString(), position).execute(new Void[0]);
                }
                break;
            }
            case 1: {
                EndMoroorDetails details = (EndMoroorDetails) activity;
                // The response goes to MoroorResponseCallback mode 1, and an ActionHandler is
                // built from the same position and list.
                details.syncHelper.sync(position, new MoroorResponseCallback(details, 1),
                        new ActionHandler(details, position, (ArrayList) data, 0));
                break;
            }
        }
    }
}
