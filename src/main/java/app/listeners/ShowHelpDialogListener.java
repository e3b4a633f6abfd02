/*
 * Opens a help dialog built from the cu_dialog_planing layout when TenRangeFragment's help text or
 * icon is clicked. Each click inflates a fresh view, creates an AlertDialog around it and hooks
 * its close button to a DialogCloseListener before showing it.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;

import ir.melsarex.noor.R;

public final class ShowHelpDialogListener implements View.OnClickListener {
    private final TenRangeFragment owner;
    private final int index;

    public ShowHelpDialogListener(TenRangeFragment owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // Both branches build the same dialog and differ only in the close index, 3 or 2, and both
        // of those indices cancel.
        switch(index) {
            case 0: {
                AlertDialog.Builder builder = new AlertDialog.Builder(owner.requireContext());
                // A null parent is passed because the dialog supplies the container once the view
                // is set on the builder.
                View dialogView = owner.getLayoutInflater().inflate(R.layout.cu_dialog_planing, null);
                Button closeButton = dialogView.findViewById(R.id.btn_close);
                builder.setView(dialogView);
                AlertDialog dialog = builder.create();
                closeButton.setOnClickListener(new DialogCloseListener(dialog, 3));
                dialog.show();
                return;
            }
            default: {
                AlertDialog.Builder builder = new AlertDialog.Builder(owner.requireContext());
                View dialogView = owner.getLayoutInflater().inflate(R.layout.cu_dialog_planing, null);
                Button closeButton = dialogView.findViewById(R.id.btn_close);
                builder.setView(dialogView);
                AlertDialog dialog = builder.create();
                closeButton.setOnClickListener(new DialogCloseListener(dialog, 2));
                dialog.show();
                return;
            }
        }
    }
}
