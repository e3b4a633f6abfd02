/*
 * Dialog button handler whose behaviour depends on the integer passed to the constructor: types 1
 * and 5 cancel the dialog, type 6 leaves it open, and every other value, including unknown ones,
 * dismisses it.
 */
package app.quran.listeners;

import android.content.DialogInterface;

import ir.melsarex.noor.ui.quran.ActivityQuranPage;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int type;

    public DialogButtonListener(int i) {
        this.type = i;
    }

    private final void doNothing(DialogInterface dialogInterface, int i) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // cancel() differs from dismiss() because it also notifies the dialog's OnCancelListener,
        // so types 1 and 5 reach whatever cancel handler is attached to the dialog.
        switch (this.type) {
            case 0: {
                boolean activeFlag = ActivityQuranPage.activeFlag;
                dialog.dismiss();
                return;
            }
            case 1: {
                boolean activeFlag = ActivityQuranPage.activeFlag;
                dialog.cancel();
                return;
            }
            case 2:
                dialog.dismiss();
                return;
            case 3:
                dialog.dismiss();
                return;
            case 4:
                dialog.dismiss();
                return;
            case 5:
                dialog.cancel();
                return;
            case 6:
                break;
            case 7:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
                return;
        }
    }
}
