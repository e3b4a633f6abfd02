package ir.melsarex.noor;

import ui.CriticalVersesAdapter;
import ui.JabeClickListener;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import i2.h;

import ir.melsarex.noor.helpers.AppSettings;
import ir.melsarex.noor.helpers.DatabaseHelper;

import models.Ayah;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity that displays a list of verses (آیات) for display purposes
 * Handles verses from both database queries and a cached list
 */
public class ListOfAyeOfJabe extends BaseActivity {
    /**
     * Both fields are static and shared by all instances. cachedAyat must be filled before this
     * activity is started with a nonzero jabeorlist.
     */
    public static RecyclerView recyclerView;
    public static List<Ayah> cachedAyat = new ArrayList<>(); // Ayat to render by adapter


    public AppSettings quranDbHelper;
    public List<Ayah> ayahList = new ArrayList<>();

    public int projectId = 0;
    public int jabeId = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listofayeofjabe);

        // Initialize database helpers
        DatabaseHelper dbHelper = new DatabaseHelper(this);
        dbHelper.open();
        quranDbHelper = AppSettings.getInstance(this);
        quranDbHelper.open();

        // Initialize UI elements
        Button buttonMoroorAll = findViewById(R.id.btnmoroorall);
        Button buttonHefzAll = findViewById(R.id.btnhefzall);

        // Set up RecyclerView
        recyclerView = findViewById(R.id.my_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        h itemAnimator = new h();
        recyclerView.setItemAnimator(itemAnimator);

        // Get intent parameters
        Intent intent = getIntent();
        // Missing extras default to 0, which selects the whole-project query below.
        projectId = intent.getIntExtra("projectid", 0);
        jabeId = intent.getIntExtra("jabeid", 0);
        // A value of 0 loads from the database, the whole project when jabeId is 0 and otherwise
        // that jabe. Any other value shows cachedAyat.
        int jabeorlist = intent.getIntExtra("jabeorlist", 0);

        // Clear the current ayah list
        ayahList.clear();

        // Load ayat based on source selection
        if (jabeorlist == 0) {
            if (jabeId == 0) {
                // Load verses by project ID only
                ayahList = quranDbHelper.query("GetAyehaByPid", new String[]{projectId + ""});
            } else {
                // Load verses by project ID and Jabe ID
                ayahList = quranDbHelper.query("GetAyehaByPidAndJid", new String[]{projectId + "", jabeId + ""});
            }
        } else {
            // Use the cached verses
            ayahList = cachedAyat;
        }
        List<Ayah> items = ayahList;
        CriticalVersesAdapter adapter = new CriticalVersesAdapter(5);
        ArrayList<Ayah> initialItems = new ArrayList<>();
        adapter.items = initialItems;
        initialItems.clear();
        // Replaces the empty list set above, so the adapter ends up holding ayahList.
        adapter.items = items;
        adapter.context = this;

        // Create and set up adapter
        recyclerView.setAdapter(adapter);

        // Button click listeners
        buttonHefzAll.setOnClickListener(new JabeClickListener(this, 0));

        buttonMoroorAll.setOnClickListener(new JabeClickListener(this, 1));
    }

    @Override
    protected void onDestroy() {
        if (recyclerView != null && recyclerView.getContext() == this) {
            recyclerView = null;
        }
        super.onDestroy();
    }
}
