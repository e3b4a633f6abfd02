/*
 * Shows the notes attached to a single verse, given by the "ayeid" intent extra, newest first,
 * under a header naming that verse. When the extra is missing, nothing is queried and no adapter
 * is set, so the list stays empty. The "gotopage" extra is read into gotoPage. This screen's own
 * HefzDatabaseHelper is opened in onCreate and closed in onDestroy.
 */
package ir.melsarex.noor.ui.bookmarks;

import app.model.AyeTarget;
import app.model.Verse;

import app.network.callbacks.MultiViewAdapter;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.HefzDatabaseHelper;

import java.util.ArrayList;

import calendar.JalaliCalendar;

import base.BaseActivity;

public class NotesActivity extends BaseActivity {

    public MultiViewAdapter adapter;
    public final JalaliCalendar calendar = new JalaliCalendar();
    public HefzDatabaseHelper database;
    public boolean gotoPage = false;
    public TextView infoText;
    public RecyclerView recyclerView;

    public static final int NO_SELECTION = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notes);
        this.database = new HefzDatabaseHelper(this);
        this.database.openWritableDatabase();

        this.recyclerView = findViewById(R.id.recyclerViewNotes);
        this.infoText = findViewById(R.id.textViewAyeInfo);

        this.recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));

        Typeface.createFromAsset(getAssets(), "vazir_regular_fd.ttf");
        this.gotoPage = getIntent().getBooleanExtra("gotopage", false);

        // -1 is the default for a missing extra and skips the whole load, leaving infoText with
        // its layout text.
        int intExtra = getIntent().getIntExtra("ayeid", -1);
        if (intExtra != -1) {
            HefzDatabaseHelper database = this.database;
            int i = intExtra;
            ArrayList notes = new ArrayList();
            SQLiteDatabase readableDatabase = database.getReadableDatabase();
            // Only rows for this verse are read, ordered by created_at descending as SQLite
            // compares the stored values.
            try (Cursor cursor =
                         readableDatabase.query(
                                 "notes",
                                 null,
                                 "ayeid=?",
                                 new String[] { String.valueOf(i) },
                                 null,
                                 null,
                                 "created_at DESC")) {

                if (cursor.moveToFirst()) {
                    do {
                        AyeTarget info = new AyeTarget();
                        // Columns are read by position: id, ayeid, text, then created_at. On any
                        // exception the trace is printed and the notes read before it are still
                        // shown.
                        info.id = cursor.getInt(0);
                        info.ayeId = cursor.getInt(1);
                        info.text = cursor.getString(2);
                        info.createdAt = cursor.getString(3);
                        notes.add(info);
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Verse verse = new Verse(intExtra, getApplicationContext(), 1, 0);
            // The header fills %d with verse.shaye and %s with verse.sname.
            this.infoText.setText(
                    String.format("یادداشت های آیه: %d %s", new Object[] { Integer.valueOf(verse.shaye), verse.sname })
            );
            // View type 7 is passed, and the adapter is kept in the adapter field as well as
            // attached to the list.
            MultiViewAdapter multiViewAdapter = new MultiViewAdapter(this, notes, 7);
            this.adapter = multiViewAdapter;
            this.recyclerView.setAdapter(multiViewAdapter);
        }
    }

    @Override
    public void onDestroy() {
        // Guards against database never having been set, so closing does not throw a
        // NullPointerException.
        if (this.database != null) {
            this.database.close();
        }
        super.onDestroy();
    }
}
