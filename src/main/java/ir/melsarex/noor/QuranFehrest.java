/*
 * Builds the Quran index screen: it opens the shared database helper, loads app settings, then
 * wires five option rows and the search box to listener objects. Each row gets a
 * PageRowClickListener holding the activity and its own index from 0 to 4. The search box gets a
 * SearchTextWatcher holding the clear button and a list of numbers. The RecyclerView and search
 * EditText sit in static fields, so they outlive this instance; onDestroy clears them only when
 * they still refer to this instance's views.
 */
package ir.melsarex.noor;

import Z4.ButtonClickListener;
import Z4.PageRowClickListener;
import Z4.SearchTextWatcher;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import i2.ItemAnimator;

import ir.melsarex.noor.helpers.AppSettings;
import ir.melsarex.noor.helpers.DatabaseHelper;

import java.util.ArrayList;

public class QuranFehrest extends BaseActivity {
    public AppSettings quranHelper;
    public LinearLayout lastLayout , gotoLayout,downloadLayout,searchLayout,trLayout;
    public static RecyclerView recyclerView;
    public static EditText searchEditText;
    public ArrayList items;

    @Override
    public final void onCreate(Bundle savedInstanceState){

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quranfehrest);

        DatabaseHelper dbHelper = DatabaseHelper.getInstance(this);
        dbHelper.open();{// app settings
            quranHelper = AppSettings.getInstance(this);
            quranHelper.load();
        }
        ImageButton btncleartext = (ImageButton) findViewById(R.id.btncleartext);
        searchEditText =  findViewById(R.id.ed_search);
        recyclerView =  findViewById(R.id.recyclerview);
        gotoLayout = (LinearLayout) findViewById(R.id.lin_goto);
        downloadLayout = (LinearLayout) findViewById(R.id.lin_dl);
        lastLayout = (LinearLayout) findViewById(R.id.lin_last);
        searchLayout = (LinearLayout) findViewById(R.id.lin_search);
        trLayout = (LinearLayout) findViewById(R.id.lin_tr);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new ItemAnimator());

        ArrayList pageNumbers= new ArrayList();
        // The loop runs for i from 1 to 604, so the list holds 604 Integer entries, the first 1
        // and the last 604.
        for(int i=1; i<605; i++) {

            pageNumbers.add(i);
        }
        downloadLayout.setOnClickListener(new PageRowClickListener(this, 0));
        searchLayout.setOnClickListener(new PageRowClickListener(this, 1));
        gotoLayout.setOnClickListener(new PageRowClickListener(this, 2));
        lastLayout.setOnClickListener(new PageRowClickListener(this, 3));
        trLayout.setOnClickListener(new PageRowClickListener(this, 4));

        // The watcher is added before the setText call below, so that call already fires it once
        // with empty text.
        searchEditText.addTextChangedListener(new SearchTextWatcher(this,btncleartext, pageNumbers));
        searchEditText.setText(""); // Clears search text
        btncleartext.setOnClickListener(new ButtonClickListener(4));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The identity check leaves the statics alone when a newer instance has already put its
        // own views there, so only this instance's views are released.
        if (recyclerView != null && recyclerView == findViewById(R.id.recyclerview)) {
            recyclerView = null;
        }
        if (searchEditText != null && searchEditText == findViewById(R.id.ed_search)) {
            searchEditText = null;
        }
    }
}
