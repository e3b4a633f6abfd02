/*
 * Handles a tap on a popup menu entry by opening a confirmation dialog and then closing the popup.
 * Kind 0 asks to delete a session of a LessonListAdapter and, on yes, runs DeleteDialogListener
 * kind 0 with sessionId. Any other kind asks to deactivate a task of a MultiViewAdapter and runs
 * TaskStatusDialogListener kind 1. The negative button is handled by DismissDialogListener.
 */
package app.ui.adapters;

import android.app.AlertDialog;
import android.view.View;
import android.widget.PopupWindow;

import app.callbacks.DismissDialogListener;
import app.network.callbacks.MultiViewAdapter;
import ir.melsarex.noor.ui.classesSection.ActivityDetailTask;
import androidx.recyclerview.widget.RecyclerView;

public final class SessionMenuClickListener implements View.OnClickListener {
    public final int kind;
    public final RecyclerView.Adapter owner;
    public final int sessionNumber;
    public final int sessionId;
    public final PopupWindow menuWindow;

    public SessionMenuClickListener(RecyclerView.Adapter adapterRef, int itemPos, int groupId, PopupWindow popupWindow, int i) {
        this.kind = i;
        this.owner = adapterRef;
        this.sessionNumber = itemPos;
        this.sessionId = groupId;
        this.menuWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        switch (this.kind) {
            case 0:
                LessonListAdapter adapter2 = (LessonListAdapter) owner;
                // The title appends sessionNumber, which SessionPopupClickListener sets to the row
                // position plus one, so position 0 is titled session 1.
                new AlertDialog.Builder(adapter2.activity).setMessage("از حذف این جلسه مطمئن هستید؟").setTitle("حذف جلسه " + sessionNumber).setPositiveButton("بله", new DeleteDialogListener(adapter2, sessionId, 0)).setNegativeButton("خیر", new DismissDialogListener(14)).show();
                // The popup closes once the dialog is shown, so only the dialog stays on screen.
                menuWindow.dismiss();
                return;
            default:
                MultiViewAdapter adapter = (MultiViewAdapter) owner;
                // Any non-zero kind requires the adapter's host to be an ActivityDetailTask, which
                // serves as the dialog's context.
                new AlertDialog.Builder(((ActivityDetailTask) adapter.host))
                        .setMessage("از غیرفعال کردن این تکلیف مطمئن هستید؟")
                        .setTitle("غیرفعال کردن تکلیف")
                        .setPositiveButton("بله", new TaskStatusDialogListener(adapter, sessionNumber, sessionId, 1))
                        .setNegativeButton("خیر", new DismissDialogListener(19)).show();
                menuWindow.dismiss();
                return;
        }
    }
}
