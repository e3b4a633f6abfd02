/*
 * Shows the notes for one aye, whose id comes from the intent extra "ayeid". onCreate sets up a
 * vertical list and, when an id is present, calls loadNotes, which reads the matching rows of the
 * notes table newest first. It then sets a heading with the aye number and surah name and shows
 * the notes in a CriticalVersesAdapter with mode 4.
 */
package ir.melsarex.noor;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import common.NotesState;

import ir.melsarex.noor.helpers.DatabaseHelper;

import java.util.ArrayList;

import models.Ayah;
import models.NoteItem;

import ui.CriticalVersesAdapter;

public class NotesActivity extends BaseActivity {

    public RecyclerView notesRecycler;
    public CriticalVersesAdapter notesAdapter;
    public DatabaseHelper notesDbHelper;
    public TextView ayeInfoView;
    public final NotesState state = new NotesState();


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notes);

        notesDbHelper = new DatabaseHelper(this);

        notesRecycler = findViewById(R.id.recyclerViewNotes);
        ayeInfoView = findViewById(R.id.textViewAyeInfo);

        notesRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        Typeface patternFont = Typeface.createFromAsset(getAssets(), "vazir_regular_fd.ttf");
        // Stored in the gotopage field declared below.
        gotopage = getIntent().getBooleanExtra("gotopage", false);
        // -1 marks a missing extra; then no notes are loaded and the heading keeps its layout
        // text.
        int ayeId = getIntent().getIntExtra("ayeid", -1);

        if (ayeId != -1) {
            loadNotes(ayeId);
        }
    }

    public boolean gotopage = false;

    private void loadNotes(int ayeId) {

        ArrayList<NoteItem> notes = new ArrayList<>();
        SQLiteDatabase db = notesDbHelper.getReadableDatabase();

        try {
            String selection = "ayeid=?";
            String[] selectionArgs = {String.valueOf(ayeId)};
            String sortOrder = "created_at DESC"; // newest first

            // A null column list returns every column, so the positional reads below depend on the
            // table's column order.
            try (Cursor cursor = db.query(
                "notes",
                null, // all columns
                selection,
                selectionArgs,
                null, // group by
                null, // having
                sortOrder
            )) {
                if (cursor.moveToFirst()) {
                    do {
                        NoteItem note = new NoteItem();
                        // Columns 0 to 3 are taken as id, ayeid, text and created_at, in that
                        // order.
                        note.id = cursor.getInt(0);
                        note.ayeId = cursor.getInt(1);
                        note.text = cursor.getString(2);
                        note.createdAt = cursor.getString(3);
                        notes.add(note);
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Load ayah info
        Ayah ayah = new Ayah(ayeId, getApplicationContext(), 1, 0);
        ayeInfoView.setText(String.format("یادداشت های آیه: %d %s",
            ayah.shaye, ayah.surahName));

        notesAdapter = new CriticalVersesAdapter(this, notes, 4);
        notesRecycler.setAdapter(notesAdapter);
    }


}
