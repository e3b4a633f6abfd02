/*
 * Shows a verse's displayText in an alert dialog with one confirm button when a row is clicked.
 * Both branches of the switch do the same, so every type value gives the same dialog.
 */
package app.adapters;

import app.model.Verse;
import app.ui.adapters.MultiTypeAdapter;

import android.app.AlertDialog;
import android.view.View;

import app.quran.listeners.DialogButtonListener;

import java.util.ArrayList;

public final class ShowDetailDialogListener implements View.OnClickListener {
    public final int type;
    public final MultiTypeAdapter adapter;
    public final AlertDialog.Builder dialogBuilder;
    public final int position;

    public ShowDetailDialogListener(MultiTypeAdapter multiTypeAdapter, AlertDialog.Builder builder, int position, int type) {
        this.type = type;
        this.adapter = multiTypeAdapter;
        this.dialogBuilder = builder;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // Appending an empty string turns a null displayText into the text "null". items
                // is cast to ArrayList and read at the position captured when the listener was
                // made, so a Verse must still be there.
                String message = ((Verse) ((ArrayList) this.adapter.items).get(this.position)).displayText + "";
                AlertDialog.Builder builder = this.dialogBuilder;
                builder.setMessage(message).setPositiveButton("تایید", new DialogButtonListener(6));
                // The shared builder is reconfigured on each click, and create builds a new dialog
                // from it each time.
                builder.create().show();
                return;
            default:
                String defaultMessage = ((Verse) ((ArrayList) this.adapter.items).get(this.position)).displayText + "";
                AlertDialog.Builder builder2 = this.dialogBuilder;
                builder2.setMessage(defaultMessage).setPositiveButton("تایید", new DialogButtonListener(6));
                builder2.create().show();
                return;
        }
    }
}
