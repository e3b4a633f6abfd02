/*
 * Forwards a dialog button press to MultiViewAdapter.sendAcceptCreate, using the owning adapter
 * and sizeKb held by a DownloadClickListener. Kind 0 passes false as the final flag and every
 * other kind passes true. Both branches require that listener's owner to be a MultiViewAdapter.
 */
package app.ui.adapters;

import android.app.Activity;
import android.content.DialogInterface;

public final class GroupToggleDialogListener implements DialogInterface.OnClickListener {
    public final DownloadClickListener state;
    public final int kind;

    public GroupToggleDialogListener(DownloadClickListener state, int i) {
        this.kind = i;
        this.state = state;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                DownloadClickListener downloadClickListener = this.state;

                MultiViewAdapter adapter = (MultiViewAdapter) downloadClickListener.owner;
                // The pressed button (which) is ignored, so the flag depends only on the kind this
                // listener was built with.
                MultiViewAdapter.sendAcceptCreate(adapter, downloadClickListener.sizeKb, (Activity) adapter.activity, false);
                return;
            default:
                DownloadClickListener downloadClickListener2 = this.state;

                MultiViewAdapter adapter2 = (MultiViewAdapter) downloadClickListener2.owner;
                MultiViewAdapter.sendAcceptCreate(adapter2, downloadClickListener2.sizeKb, (Activity) adapter2.activity, true);
                return;
        }
    }
}
