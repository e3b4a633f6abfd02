/*
 * Shows every ayah that has at least one note. onCreate reads the distinct ayeid values from the
 * notes table, turns each into an Ayah and lists them through CriticalVersesAdapter in a vertical
 * RecyclerView. The helper opened here is closed in onDestroy.
 */
package ir.melsarex.noor;

import ui.CriticalVersesAdapter;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import models.Ayah;

import ir.melsarex.noor.helpers.DatabaseHelper;

import java.util.ArrayList;

// اکتیویتی که آیه‌های دارای یادداشت را نمایش می‌دهد
public class AyesWithNotesActivity extends BaseActivity{
    public RecyclerView recyclerView;
    public DatabaseHelper dbHelper;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ayes_with_notes);
        // Constructed directly rather than through getInstance, so this activity owns the helper
        // and closes it itself.
        dbHelper = new DatabaseHelper(this);
        dbHelper.openDatabase();
        recyclerView = findViewById(R.id.recyclerViewAyesWithNotes);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // دریافت داده‌ها از دیتابیس
        ArrayList<Integer> ayeIds = new ArrayList<>();
        SQLiteDatabase readableDatabase = dbHelper.getReadableDatabase();
        // DISTINCT lists an ayah with several notes only once. try-with-resources closes the
        // cursor on errors as well.
        try (Cursor cursor = readableDatabase.rawQuery("SELECT DISTINCT ayeid FROM notes", null)) {
            if (cursor.moveToFirst()) {
                do {
                    ayeIds.add(cursor.getInt(0));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // On failure the ids read so far are kept, and an empty list gives an empty screen
            // rather than a crash.
            e.printStackTrace();
        }

        ArrayList<Ayah> aiH = new ArrayList<>();
        for(Integer i:ayeIds){
            Ayah ayeh = new Ayah(i,this,1,0);
            aiH.add(ayeh);
        }


        // راه‌اندازی Adapter
        CriticalVersesAdapter adapter = new CriticalVersesAdapter(this, aiH,1);
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void onDestroy() {
        if (dbHelper != null) {
            dbHelper.close();
        }
        super.onDestroy();
    }

}
