/*
 * Confirms a word highlight in three steps. It deletes any highlight rows stored for the glyph,
 * then inserts one row linking the glyph to the verse id, the first category id and the verse's sa
 * value as the page. Finally it asks the page to draw the highlight and shows a toast. Because the
 * delete matches on glyph_id before the insert, each confirmation leaves a single row for that
 * glyph.
 */
package ir.melsarex.noor.common.utils.helpers;

import app.ui.toast.FancyToast;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import app.highlight.HighlightListener;
import app.model.Verse;
import app.quran.listeners.PageFragment;

public final class HighlightConfirmListener implements DialogInterface.OnClickListener {

    public final HefzDatabaseHelper database;
    public final int glyphId;
    public final Verse ayah;
    public final int[] categoryIds;
    public final HighlightListener listener;
    public final Context context;

    public HighlightConfirmListener(HefzDatabaseHelper database, int glyphId, Verse ayah,
            int[] categoryIds, HighlightListener listener, Context context) {
        this.database = database;
        this.glyphId = glyphId;
        this.ayah = ayah;
        this.categoryIds = categoryIds;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // 1. Remove existing
        if (database.getHighlightByGlyph(glyphId) != null) {
            android.database.sqlite.SQLiteDatabase db = database.getWritableDatabase();
            db.delete("highlights", "glyph_id=?", new String[] { String.valueOf(glyphId) });
        }

        // 2. Add new
        int ayahId = ayah.id;
        // The array is read at click time, so a category written into it after this listener was
        // built is the one used.
        int catId = categoryIds[0];
        int pageNum = ayah.sa;

        android.database.sqlite.SQLiteDatabase db = database.getWritableDatabase();
        android.content.ContentValues values = new android.content.ContentValues();
        values.put("glyph_id", glyphId);
        values.put("ayeid", ayahId);
        values.put("category_id", catId);
        values.put("page", pageNum);
        db.insert("highlights", null, values);

        // 3. Update UI
        if (listener != null) {
            // Any non-null listener must be a PageFragment, because it is cast before
            // highlightWord is called.
            PageFragment page = (PageFragment) listener;
            page.highlightWord(glyphId, catId, true);
        }

        FancyToast.makeStyledToast(context, "کلمه علامت زده شد", Toast.LENGTH_SHORT, 1).show();
    }
}
