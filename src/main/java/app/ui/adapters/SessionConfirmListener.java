/*
 * On click, asks the user to confirm a session action in an AlertDialog, with title and message
 * built from the session name and index, then closes the popup that held the clicked view. Only
 * the positive button acts, handing the session, level, unit, start and permission values to
 * SessionToggleDialogListener; the negative button uses DismissDialogListener.
 */
package app.ui.adapters;

import android.app.AlertDialog;
import android.view.View;
import android.widget.PopupWindow;


import app.callbacks.DismissDialogListener;

public final class SessionConfirmListener implements View.OnClickListener {
    public final String sessionName;
    public final int unitId;
    public final int sessionIndex;
    public final int sessionId;
    public final int levelId;
    public final LessonListAdapter host;
    public final PopupWindow popup;
    public final boolean allowed;
    public final boolean startNow;
    public SessionConfirmListener(
            LessonListAdapter adapter,
            String name,
            int index,
            int sessionId,
            boolean startNow,
            int levelId,
            int unitId,
            boolean allowed,
            PopupWindow popup) {
        this.host = adapter;
        this.sessionName = name;
        this.sessionIndex = index;
        this.sessionId = sessionId;
        this.startNow = startNow;
        this.levelId = levelId;
        this.unitId = unitId;
        this.allowed = allowed;
        this.popup = popup;
    }
    @Override
    public final void onClick(View v) {
        new AlertDialog.Builder(this.host.activity)
                .setMessage("از " + this.sessionName + " این جلسه مطمئن هستید؟")
                .setTitle(this.sessionName + " جلسه " + this.sessionIndex)
                .setPositiveButton(
                        "بله",
                        new SessionToggleDialogListener(
                                this.host,
                                this.sessionId,
                                this.startNow,
                                this.levelId,
                                this.unitId,
                                this.allowed))
                .setNegativeButton("خیر", new DismissDialogListener(13))
                .show();
        // The popup closes as soon as the dialog is shown, whatever the user later picks.
        this.popup.dismiss();
    }
}
