/*
 * Opens the cu_dialog_planing help dialog for TenDaysFragment's help text and icon. Each click
 * inflates a fresh view, wraps it in a new AlertDialog and gives its close button a
 * DialogCloseListener, so repeated clicks produce separate dialogs.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;

import ir.melsarex.noor.R;

public final class ShowPlanDialogListener implements View.OnClickListener {
    private final TenDaysFragment owner;
    private final int kind;

    public ShowPlanDialogListener(TenDaysFragment owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        // Kind 0 passes close index 1 and any other kind passes index 0. DialogCloseListener
        // cancels for both, so the two branches behave alike.
        switch(kind) {
            case 0: {
                AlertDialog.Builder builder = new AlertDialog.Builder(owner.requireContext());
                View dialogView = owner.getLayoutInflater().inflate(R.layout.cu_dialog_planing, null);
                Button closeButton = dialogView.findViewById(R.id.btn_close);
                builder.setView(dialogView);
                AlertDialog dialog = builder.create();
                // The listener is attached after create so that it holds the dialog it will close.
                closeButton.setOnClickListener(new DialogCloseListener(dialog, 1));
                dialog.show();
                break;
            }
            default: {
                AlertDialog.Builder builder = new AlertDialog.Builder(owner.requireContext());
                View dialogView = owner.getLayoutInflater().inflate(R.layout.cu_dialog_planing, null);
                Button closeButton = dialogView.findViewById(R.id.btn_close);
                builder.setView(dialogView);
                AlertDialog dialog = builder.create();
                closeButton.setOnClickListener(new DialogCloseListener(dialog, 0));
                dialog.show();
                break;
            }
        }
    }
}
