/*
 * Handles a click on a note row. It reads the holder's current adapter position, ignores the click
 * when it is -1, and takes the AyeTarget at that index from the adapter's items. holder.host must
 * be a NotesActivity, whose database both paths use. Editing hands the EditText and item to
 * DialogClickHandler kind 0, which saves on the positive button.
 */
package app.ui.listeners;

import app.model.AyeTarget;

import app.network.callbacks.MultiViewAdapter;

import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import ir.melsarex.noor.R;
import ir.melsarex.noor.ui.bookmarks.NotesActivity;

import java.util.ArrayList;

// mode 0 opens the edit dialog for a note, otherwise deletes it
public final class ItemClickListener implements View.OnClickListener {
    public final int mode;
    public final MultiViewAdapter holder;
    public final ImageItemHolder viewHolder;
    public ItemClickListener(MultiViewAdapter h, ImageItemHolder vh, int m) { this.mode = m; this.holder = h; this.viewHolder = vh; }
    @Override
    public final void onClick(View v) { switch (mode) {
        case 0: { int pos = viewHolder.getBindingAdapterPosition();
            // -1 is RecyclerView.NO_POSITION, returned while the holder is not bound, for example
            // during a removal. Using it as an index would fail.
            if (pos != -1) {
                AyeTarget aye = (AyeTarget) ((ArrayList) holder.items).get(pos);
                int ap = NotesActivity.NO_SELECTION;
                NotesActivity na = (NotesActivity) holder.host;
                View designerView = LayoutInflater.from(na).inflate(R.layout.dialog_add_note, null);
                TextView txtTitle = designerView.findViewById(R.id.txtDialogTitle);
                EditText editTextNote = designerView.findViewById(R.id.editTextNote);
                // Prefills the current note and puts the cursor at its end.
                txtTitle.setText("\u0648\u06cc\u0631\u0627\u06cc\u0634 \u06cc\u0627\u062f\u062f\u0627\u0634\u062a"); editTextNote.setText(aye.text); editTextNote.setSelection(editTextNote.getText().length());
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(na);
                builder.setView(designerView);
                // pos is captured now, so the handler refreshes this row even if the dialog stays
                // open.
                builder.setPositiveButton("\u0630\u062e\u06cc\u0631\u0647", new DialogClickHandler(pos, 0, na, editTextNote, aye));
                builder.setNegativeButton("\u0627\u0646\u0635\u0631\u0627\u0641", null);
                builder.create().show(); }
        } break;
        default: { int pos = viewHolder.getBindingAdapterPosition();
            if (pos != -1) { ArrayList<AyeTarget> items = (ArrayList) holder.items;
                AyeTarget item = items.get(pos);
                NotesActivity na = (NotesActivity) holder.host;
                SQLiteDatabase db = na.database.getWritableDatabase();
                // The database row is deleted first. Then the item is removed from the list before
                // notifyItemRemoved, so the adapter's count already matches when it is notified.
                db.delete("notes", "note_id=?", new String[]{String.valueOf(item.id)});
                items.remove(pos); holder.notifyItemRemoved(pos); }
        } break;
    } }
}
