/*
 * Handles the user cancelling a download progress dialog. It cancels the owner's download group,
 * dismisses and clears the owner's dialog, and tells the listener the download failed. The owner's
 * shared finished flag guards the report, so the listener hears about it only once.
 */
package ir.melsarex.noor.common.utils.helpers;

import android.app.Dialog;
import android.content.DialogInterface;
import android.util.Log;

import app.model.PlayerCallback;

public final class DownloadCancelListener implements DialogInterface.OnCancelListener {
    public final AudioDownloadTask owner;
    public final int groupId;
    public final PlayerCallback listener;

    public DownloadCancelListener(AudioDownloadTask owner, int groupId, PlayerCallback listener) {
        this.owner = owner;
        this.groupId = groupId;
        this.listener = listener;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // A failed cancel is only logged, so the dialog cleanup and the listener report below
        // still run.
        try {
            owner.repository.cancelGroup(groupId);
        } catch (Exception e) {
            Log.e("Download", "cancelGroup error: " + e.getMessage());
        }
        Dialog ownerDialog = owner.progressDialog;
        if (ownerDialog != null) {
            ownerDialog.dismiss();
            // Clearing the field stops a later cancel from dismissing the same dialog again.
            owner.progressDialog = null;
        }
        // Notify the listener only once
        if (!owner.finished) {
            owner.finished = true;
            if (listener != null) listener.onDownloadFailed();
        }
    }
}
