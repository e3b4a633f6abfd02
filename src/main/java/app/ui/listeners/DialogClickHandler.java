/*
 * Handles a dialog button click by casting target, view and extra to the objects its kind needs.
 * position is either a list index, a glyph id or a download id, depending on kind. Each branch
 * changes stored data first and then updates the matching in-memory list, adapter or listener, so
 * the screen matches the database without a reload.
 */
package app.ui.listeners;

import app.ui.toast.FancyToast;

import app.model.AyeTarget;

import app.quran.listeners.PageFragment;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import ir.melsarex.noor.common.utils.helpers.AudioDownloadTask;
import ir.melsarex.noor.common.utils.helpers.DownloadTaskListener;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;
import ir.melsarex.noor.common.utils.helpers.HefzDatabaseHelper;
import ir.melsarex.noor.ui.bookmarks.NotesActivity;

import java.util.ArrayList;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.HifzListAdapter;

import app.history.AppRepository;

import app.listeners.error.CallbackDispatcher;

import app.listeners.BoxesSyncTask;

import app.model.PlayerCallback;

import app.model.Project;

import app.highlight.HighlightListener;

// kind 0 saves an edited note, 1 removes a word highlight, 2 clears the list and detaches the listener, otherwise renames a hifz project
public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target, view, extra;
    public final int position;
    /**
     * The argument types must match kind, because onClick casts them blindly. A mismatch fails
     * with ClassCastException only when the button is pressed.
     */
    public DialogClickHandler(int pos, int k, Object t, Object v, Object e) { kind = k; this.target = t; this.view = v; this.extra = e; this.position = pos; }
    /**
     * Fixes kind 1, so position holds chId, the glyph id used as the key in the highlights table.
     */
    public DialogClickHandler(HefzDatabaseHelper db, int chId, HighlightListener listener, Context ctx) { kind = 1; this.target = db; this.view = listener; this.extra = ctx; this.position = chId; }
    @Override
    public final void onClick(DialogInterface dialog, int which) { switch (kind) {
        case 0: { NotesActivity na = (NotesActivity) target; int ap = NotesActivity.NO_SELECTION;
            na.getClass(); EditText et = (EditText) view; String noteText = et.getText().toString().trim();
            // An empty trimmed note only shows a toast. The notes row is left untouched.
            if (noteText.isEmpty()) { Toast.makeText(na, "\u0644\u0637\u0641\u0627\u064b \u0645\u062a\u0646 \u06cc\u0627\u062f\u062f\u0627\u0634\u062a \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f", Toast.LENGTH_SHORT).show(); } else {
                AyeTarget aye = (AyeTarget) extra; int ayaId = aye.id; SQLiteDatabase wdb = na.database.getWritableDatabase();
                ContentValues values = new ContentValues(); values.put("note_text", noteText);
                // The row whose note_id equals the item's id is updated. The item's text and the
                // adapter row at position are then refreshed so the list shows the edit.
                wdb.update("notes", values, "note_id=?", new String[]{String.valueOf(ayaId)});
                aye.text = noteText; RecyclerView.Adapter ad = na.adapter; if (ad != null) ad.notifyItemChanged(position);
                Toast.makeText(na, "\u06cc\u0627\u062f\u062f\u0627\u0634\u062a \u0648\u06cc\u0631\u0627\u06cc\u0634 \u0634\u062f", Toast.LENGTH_SHORT).show(); } } break;
        case 1: { HefzDatabaseHelper db = (HefzDatabaseHelper) target;
            // Deletes only when a highlight exists for this glyph. The word is then unhighlighted
            // on the page through the listener, which must be a PageFragment. A null listener
            // skips the page update.
            if (db.getHighlightByGlyph(position) != null) { db.getWritableDatabase().delete("highlights", "glyph_id=?", new String[]{String.valueOf(position)});
                HighlightListener l = (HighlightListener) view; if (l != null) ((PageFragment) l).highlightWord(position, 0, false);
                FancyToast.makeStyledToast((Context) extra, "\u0639\u0644\u0627\u0645\u062a \u06a9\u0644\u0645\u0647 \u062d\u0630\u0641 \u0634\u062f", 0, 4).show(); } } break;
        // Dismisses the dialog, clears the pending URL list and reports the failure to the player
        // callback.
        case 2: { DownloadTaskListener tl = (DownloadTaskListener) target; tl.getClass(); dialog.dismiss();
            ArrayList urls = (ArrayList) view; urls.clear();
            ((PlayerCallback) extra).onDownloadFailed();
            // Cancels the Fetch download whose id is position and unregisters the listener, so no
            // further download events reach it.
            AudioDownloadTask dl = tl.downloader; com.tonyodev.fetch2.Fetch repo = dl.repository; repo.cancel(position); repo.removeListener(tl); dl.listener = null; } break;
        default: { HifzListAdapter hla = (HifzListAdapter) target;
            TextView txtRename = (TextView) view; String newName = txtRename.getText().toString().trim();
            if (newName.isEmpty()) { Toast.makeText(hla.hostActivity, "\u0639\u0646\u0648\u0627\u0646 \u0646\u0645\u06cc\u200c\u062a\u0648\u0627\u0646\u062f \u062e\u0627\u0644\u06cc \u0628\u0627\u0634\u062f", Toast.LENGTH_SHORT).show(); } else {
                Project proj = (Project) extra;
                // A project with loadCount 1 is not renamed locally. A dispatcher built with 15
                // receives a VolleyError, with one message when no network is available and
                // another after the user profile is read.
                if (proj.loadCount == 1) { CallbackDispatcher cb = new CallbackDispatcher(15, hla);
                    BoxesSyncTask nc = hla.imageLoader; if (!nc.isNetworkAvailable()) cb.onErrorResponse(new com.android.volley.VolleyError("\u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0648\u062c\u0648\u062f \u0646\u062f\u0627\u0631\u062f"));
                    else { PrefsManager pm = new PrefsManager(nc.context, 1); pm.getUserProfile();
                        cb.onErrorResponse(new com.android.volley.VolleyError("\u062a\u0648\u06a9\u0646 \u06a9\u0627\u0631\u0628\u0631 \u0646\u0627\u0645\u0639\u062a\u0628\u0631 \u0627\u0633\u062a")); } }
                else { HefzDatabaseHelper store = hla.progressStore; store.getClass();
                    ContentValues values = new ContentValues(); values.put("onvan", newName);
                    store.database.update("hefzproject", values, "id=" + proj.id, null);
                    ((Project) hla.items.get(position)).name = newName;
                    hla.notifyItemChanged(position);
                    Toast.makeText(hla.hostActivity, "\u0639\u0646\u0648\u0627\u0646 \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u062a\u063a\u06cc\u06cc\u0631 \u06a9\u0631\u062f", Toast.LENGTH_SHORT).show();
                    dialog.dismiss(); } } } break;
    } }
}
