/*
 * Opens an alert dialog with the clicked verse's displayText and a single confirm button. The two
 * switch branches are identical, so the type value does not change the result.
 */
package app.adapters;

import app.model.Verse;
import app.ui.adapters.MultiTypeAdapter;

import android.app.AlertDialog;
import android.view.View;

import app.quran.listeners.DialogButtonListener;

public final class ShowDetailTextListener implements View.OnClickListener {
    public final int type;
    public final MultiTypeAdapter adapter;
    public final AlertDialog.Builder dialogBuilder;
    public final int position;

    public ShowDetailTextListener(MultiTypeAdapter multiTypeAdapter, AlertDialog.Builder builder, int position, int type) {
        this.type = type;
        this.adapter = multiTypeAdapter;
        this.dialogBuilder = builder;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // "" + displayText shows a null value as the text "null". The position is fixed at
                // construction, so the list must not have shrunk below it by the time of the
                // click.
                String message = "" + ((Verse) this.adapter.items.get(this.position)).displayText;
                AlertDialog.Builder builder = this.dialogBuilder;
                builder.setMessage(message).setPositiveButton("تایید", new DialogButtonListener(6));
                // Each click overwrites the message and button on the same builder and shows a
                // fresh dialog built from it.
                builder.create().show();
                return;
            default:
                String defaultMessage = "" + ((Verse) this.adapter.items.get(this.position)).displayText;
                AlertDialog.Builder builder2 = this.dialogBuilder;
                builder2.setMessage(defaultMessage).setPositiveButton("تایید", new DialogButtonListener(6));
                builder2.create().show();
                return;
        }
    }
}
