/*
 * Shows the ayahs linked to one subject id from the intent, read with a single joined query on the
 * settings database. Each row becomes an Ayah, and the list is stored in the static subjectAyat
 * and handed to an AyatAdapter. The hefz button is relabelled unless the intent sets
 * return_result_mode to false, and the database opened here is closed in onDestroy.
 */
package ir.melsarex.noor;

import ui.ActionClickListener;
import ui.AyatAdapter;
import ui.ButtonClickListener;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import models.Ayah;

import i2.h;

import ir.melsarex.noor.helpers.AppSettings;
import ir.melsarex.noor.helpers.DatabaseHelper;

import java.util.ArrayList;

public class ListOfAyeOfSubject extends BaseActivity {
    public static RecyclerView recyclerView;
    /**
     * Replaced by the loaded list on each onCreate, so it holds the most recently opened subject.
     */
    public static ArrayList<Ayah> subjectAyat = new ArrayList<>(); // Ayat to render by adapter

    public AppSettings quranDbHelper;
    public final ArrayList<Ayah> ayahItems = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listofayeofsubject);

        // Initialize database helpers
        DatabaseHelper dbHelper = new DatabaseHelper(this);
        dbHelper.open();
        dbHelper.close();
        quranDbHelper = new AppSettings(this);
        quranDbHelper.open();
        // Initialize UI elements
        View buttonMoroorAll = findViewById(R.id.btn_selectall);
        Button buttonHefzAll = findViewById(R.id.btn_hefz);

        // Set up RecyclerView
        recyclerView = findViewById(R.id.my_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        h itemAnimator = new h();
        recyclerView.setItemAnimator(itemAnimator);

        // Get intent parameters
        Intent intent = getIntent();
        String subjectid = intent.getStringExtra("subjectid");
        // If the subjectid extra is missing, this array holds null; Android rejects a null bind
        // argument, the catch below logs the error and the list stays empty.
        String[] strSql = new String[] { subjectid };

        // Load the verses of the subject
        ArrayList<Ayah> ayat = new ArrayList<>();
        // The bookid filter in WHERE drops rows with no SubjectName match, while the other left
        // joins can leave users and AyeMatn columns null; rows come out in ayah id order.
        try (Cursor cursor = quranDbHelper.database.rawQuery("SELECT c.*,d.Aye,b.Name,b.Parent_ID, a.ID_SUBJECT  FROM Subjects a left outer JOIN SubjectName b on a.ID_SUBJECT = b.id left outer JOIN users c on c.id = a.ID_VERSE left outer JOIN AyeMatn d on c.id = d.Id where a.ID_SUBJECT = ?  and b.bookid=1 order by c.id",
                strSql)) {
            if (cursor.moveToFirst() && cursor.getCount() > 0) {
                do {
                    Ayah ayah = new Ayah();
                    ayah.id = cursor.getInt(0);
                    ayah.surahName = cursor.getString(1);
                    // Column 11 is read as the text and the other fields come from the leading
                    // columns, so this mapping depends on the column order of users.
                    ayah.text = cursor.getString(11);
                    ayah.ayahNumber = cursor.getInt(2);
                    ayah.surahNumber = cursor.getInt(3);
                    ayah.juz = cursor.getInt(4);
                    ayah.page = cursor.getInt(5);
                    ayah.hefzState = cursor.getInt(6);
                    ayah.reviewCount = cursor.getInt(7);
                    cursor.getString(14);
                    cursor.getString(12);
                    cursor.getString(13);
                    ayat.add(ayah);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The same list object is stored here and passed to the adapter below.
        subjectAyat = ayat;


        AyatAdapter adapter = new AyatAdapter(ayat);
        recyclerView.setAdapter(adapter);

        // ==================== تنظیم دکمه‌ها ====================
        boolean returnResultMode = getIntent().getBooleanExtra("return_result_mode", true);
        if (returnResultMode) {
            buttonHefzAll.setText("افزودن به لیست");
        }


        buttonHefzAll.setOnClickListener(new ActionClickListener(3, this));

        // -------------------- دکمه انتخاب همه --------------------
        buttonMoroorAll.setOnClickListener(new ButtonClickListener(3));
    }

    @Override
    protected void onDestroy() {
        // Skips closing when the helper was never created or its database field is null.
        if (quranDbHelper != null && quranDbHelper.database != null) {
            quranDbHelper.database.close();
        }
        super.onDestroy();
    }
}
