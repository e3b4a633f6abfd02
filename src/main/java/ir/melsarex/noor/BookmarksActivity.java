/*
 * Shows the bookmarked ayahs. onCreate reads ayeid from the bookmark table, builds an Ayah for
 * each and lists them through CriticalVersesAdapter in a vertical RecyclerView. The helper opened
 * here is closed in onDestroy.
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

// اکتیویتی که آیه‌های بوکمارک شده را نمایش می‌دهد
public class BookmarksActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public CriticalVersesAdapter adapter;
    public DatabaseHelper dbHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmarks);

        // مقداردهی
        dbHelper = new DatabaseHelper(this);
        dbHelper.openDatabase();

        recyclerView = findViewById(R.id.recyclerViewBookmarks);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // دریافت داده‌ها
        ArrayList<Integer> bookmarkedAyahs = new ArrayList<>();
        SQLiteDatabase readableDatabase = dbHelper.getReadableDatabase();
        // No DISTINCT and no ordering, so the list follows the order SQLite returns, and a
        // repeated ayeid row appears once for each row.
        try (Cursor cursor = readableDatabase.query("bookmark", new String[]{"ayeid"}, null, null, null, null, null)) {
            if (cursor.moveToFirst()) {
                do {
                    bookmarkedAyahs.add(cursor.getInt(0));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // On failure the ids read so far are kept; the cursor is closed by try-with-resources
            // either way.
            e.printStackTrace();
        }

        ArrayList<Ayah> aiH = new ArrayList<>();
        for(Integer i:bookmarkedAyahs){
            Ayah ayeh = new Ayah(i,this,1,0);
            aiH.add(ayeh);
        }

        // Mode 2 here; the notes screen passes 1 to the same adapter.
        adapter = new CriticalVersesAdapter(this, aiH,2);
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
