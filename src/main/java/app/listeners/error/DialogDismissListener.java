/*
 * Click listener that dismisses its AlertDialog; every action value takes the same path, so action
 * changes nothing in behaviour.
 */
package app.listeners.error;

import android.app.AlertDialog;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {

    public final AlertDialog dialog;
    public final int action;

    public DialogDismissListener(AlertDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            // default sits above case 0 and falls into it, so values outside 0 to 5 also just
            // dismiss.
            default:
            case 0:
                dialog.dismiss();
                break;
            case 1:
                dialog.dismiss();
                break;
            case 2:
                dialog.dismiss();
                break;
            case 3:
                dialog.dismiss();
                break;
            case 4:
                dialog.dismiss();
                break;
            case 5:
                dialog.dismiss();
                break;
        }
    }
}
