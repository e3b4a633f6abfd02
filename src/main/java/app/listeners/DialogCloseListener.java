/*
 * Closes the AlertDialog it was built for when its button is clicked, choosing between cancel and
 * dismiss by a fixed index. The help listeners in this package pass indices 0 to 3, and all of
 * those cancel.
 */
package app.listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

public final class DialogCloseListener implements View.OnClickListener {
    private final AlertDialog dialog;
    private final int index;

    public DialogCloseListener(AlertDialog dialog, int index) {
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        Dialog dialog = this.dialog;
        // Indices 0 to 4, 8, 9 and 11 to 14 call cancel, which runs any cancel listener set on the
        // dialog before closing it. Indices 5 to 7, 10 and 15 to 18, and any value outside the
        // table, call dismiss, which closes it without that listener. For example, index 3 cancels
        // and index 20 dismisses.
        switch(index) {
            case 0:
                dialog.cancel();
                return;
            case 1:
                dialog.cancel();
                return;
            case 2:
                dialog.cancel();
                return;
            case 3:
                dialog.cancel();
                return;
            case 4:
                dialog.cancel();
                return;
            case 5:
                dialog.dismiss();
                return;
            case 6:
                dialog.dismiss();
                return;
            case 7:
                dialog.dismiss();
                return;
            case 8:
                dialog.cancel();
                return;
            case 9:
                dialog.cancel();
                return;
            case 10:
                dialog.dismiss();
                return;
            case 11:
                dialog.cancel();
                return;
            case 12:
                dialog.cancel();
                return;
            case 13:
                dialog.cancel();
                return;
            case 14:
                dialog.cancel();
                return;
            case 15:
                dialog.dismiss();
                return;
            case 16:
                dialog.dismiss();
                return;
            case 17:
                dialog.dismiss();
                return;
            case 18:
                dialog.dismiss();
                return;
        }
        dialog.dismiss();
        return;
    }
}
