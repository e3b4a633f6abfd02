/*
 * Click listener that dismisses the dialog it was given when clicked. Both branches of the mode
 * switch call dismiss, so every mode value gives the same result.
 */
package app.groups;

import android.app.Dialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

    public final Dialog dialog;
    public final int mode;

    public DismissClickListener(Dialog dialog, int i) {
        this.mode = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode){
            case 0:
                // بستن دیالوگ
                this.dialog.dismiss();
                break;
            default:
                // بستن دیالوگ
                this.dialog.dismiss();
                break;
        }



    }
}
