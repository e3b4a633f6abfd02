/*
 * Shows the verses that belong to one subject, chosen by the "subjectid" string extra. onCreate
 * opens the memorisation helper database only briefly, then opens the content database and runs
 * one joined query. It turns each row into a Verse, publishes the list in the static loadedAyes
 * and hands it to a MultiTypeAdapter. The two buttons get shared listener objects. onDestroy
 * closes the content helper that onCreate opened.
 */
package ir.melsarex.noor.ui.hifz;

import app.listeners.DispatchingClickListener;

import app.model.Verse;

import app.ui.adapters.MultiTypeAdapter;

import app.listeners.ActionClickListener2;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HefzDatabaseHelper;

import java.util.ArrayList;

import androidx.recyclerview.widget.DefaultItemAnimator;

import base.BaseActivity;

public class ListOfAyeOfSubject extends BaseActivity {

    public AppDatabaseHelper databaseHelper;
    public static RecyclerView ayeRecyclerView;
    public final ArrayList ayeList = new ArrayList(); // Initialized to empty
    /**
     * Being static, this outlives the activity; each onCreate replaces it with a new list rather
     * than clearing the old one.
     */
    public static ArrayList loadedAyes = new ArrayList();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listofayeofsubject);

        // Ensure the helper database is open for all write/copy operations
        HefzDatabaseHelper hefzHelper = new HefzDatabaseHelper(this);
        // The helper is opened for writing and closed again at once, so only the effects of
        // opening it remain and no handle is kept.
        hefzHelper.openWritableDatabase();
        hefzHelper.close();

        databaseHelper = new AppDatabaseHelper(this);
        // Ensure the content database is also open
        databaseHelper.ensureDatabaseOpen();

        Button selectAllButton = findViewById(R.id.btn_selectall);
        Button addToListButton = findViewById(R.id.btn_hefz);
        ayeRecyclerView = findViewById(R.id.my_recycler_view);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        ayeRecyclerView.setLayoutManager(layoutManager);
        ayeRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // --- Initialize and load data for RecyclerView ONCE in onCreate() ---
        Intent intent = getIntent();
        String SubjectID = intent.getStringExtra("subjectid");

        // Load the verses that belong to the selected subject
        ArrayList<Verse> ayehaNames = new ArrayList<>();
        // Columns are read by position, so the getInt and getString indexes below depend on the
        // column order of the users table (c.*), which comes first in the select list; adding or
        // removing a users column shifts every index.
        try (Cursor cursor = databaseHelper.database.rawQuery("SELECT c.*,d.Aye,b.Name,b.Parent_ID, a.ID_SUBJECT  FROM Subjects a left outer JOIN SubjectName b on a.ID_SUBJECT = b.id left outer JOIN users c on c.id = a.ID_VERSE left outer JOIN AyeMatn d on c.id = d.Id where a.ID_SUBJECT = ?  and b.bookid=1 order by c.id",
                new String[]{SubjectID})) {
            // With no rows, moveToFirst is false, the list stays empty and the adapter shows
            // nothing.
            if (cursor.moveToFirst() && cursor.getCount() > 0) {
                do {
                    Verse verse = new Verse();
                    verse.id = cursor.getInt(0);
                    verse.sname = cursor.getString(1);
                    verse.displayText = cursor.getString(11);
                    verse.shaye = cursor.getInt(2);
                    verse.shso = cursor.getInt(3);
                    verse.teay = cursor.getInt(4);
                    verse.teka = cursor.getInt(5);
                    verse.sa = cursor.getInt(6);
                    verse.joz = cursor.getInt(7);
                    cursor.getString(14);
                    cursor.getString(12);
                    cursor.getString(13);
                    ayehaNames.add(verse);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // Any failure inside the loop, such as a bad column index, is only printed; the verses
            // added before it are kept and still shown.
            e.printStackTrace();
        }

        // Assign the fetched list directly to the class member list.
        loadedAyes = ayehaNames;
        // Set the adapter here, once
        MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter(ayehaNames);
        ayeRecyclerView.setAdapter(multiTypeAdapter);

        // The extra defaults to true, so the button label is replaced unless the caller passes
        // false.
        boolean boolIsReturnOnly = intent.getBooleanExtra("return_result_mode", true);
        if(boolIsReturnOnly) {
            addToListButton.setText("افزودن به لیست");
        }
        // Button behaviour lives in shared listener classes chosen by a numeric code; this
        // activity is passed so the handler can reach its state.
        addToListButton.setOnClickListener(new DispatchingClickListener(12, this));
        selectAllButton.setOnClickListener(new ActionClickListener2(1));
    }

    @Override
    public void onDestroy() {
        databaseHelper.close();
        super.onDestroy();
    }
}
