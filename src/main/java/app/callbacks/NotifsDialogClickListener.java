/*
 * Click handler for a choice dialog on ActivityNotifs. Each kind reloads the notifications for one
 * tab code, closes the dialog and records that code as the selected tab. Kind 0 maps to "2", kind
 * 1 to "0" and any other kind to "1".
 */
package app.callbacks;

import android.app.Dialog;
import android.view.View;

import ir.melsarex.noor.ui.classesSection.ActivityNotifs;

public final class NotifsDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final ActivityNotifs notifs;
    public final Dialog dialog;

    public NotifsDialogClickListener(ActivityNotifs activityNotifs, Dialog dialog, int kind) {
        this.kind = kind;
        this.notifs = activityNotifs;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        Dialog dialog = this.dialog;
        ActivityNotifs notifs = this.notifs;
        switch (kind) {
            case 0: {
                int i = ActivityNotifs.NOTIF_TYPE_NONE;
                // requestNotifs runs before selectedTab is updated, so during that call
                // selectedTab still holds the previous code.
                notifs.requestNotifs("2", true);
                dialog.dismiss();
                notifs.selectedTab = "2";
                return;
            }
            case 1: {
                int i = ActivityNotifs.NOTIF_TYPE_NONE;
                notifs.requestNotifs("0", true);
                dialog.dismiss();
                notifs.selectedTab = "0";
                return;
            }
            default: {
                int i = ActivityNotifs.NOTIF_TYPE_NONE;
                notifs.requestNotifs("1", true);
                dialog.dismiss();
                notifs.selectedTab = "1";
                return;
            }
        }
    }
}
