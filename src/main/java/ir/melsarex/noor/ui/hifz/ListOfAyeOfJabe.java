package ir.melsarex.noor.ui.hifz;

import base.BaseActivity;

import app.model.Verse;

import app.network.callbacks.MultiViewAdapter;

import app.listeners.CardNavigationClickListener;

import android.os.Bundle;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HifzHelpers;
import ir.melsarex.noor.common.utils.helpers.HefzDatabaseHelper;

import java.util.ArrayList;
import java.util.List;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * ListOfAyeOfJabe
 *
 * Displays a list of ayahs (verses) associated with a particular project and/or “jabe” (section).
 * Depending on the “jabeorlist” flag, either loads the ayahs for the given project and jabe or
 * uses the shared list. Shows the ayahs in a RecyclerView.
 * Also provides “Hifz All” and “Moroor All” buttons.
 */
public class ListOfAyeOfJabe extends BaseActivity {

    // UI components
    public static RecyclerView recyclerView;

    // Data holders

    public AppDatabaseHelper dataRepository;
    public List<Verse> ayahList = new ArrayList<>();
    /**
     * This static list is used by reference when jabeorlist is nonzero, so the adapter shows that
     * same list object.
     */
    public static List<Verse> sharedAyahList = new ArrayList<>();

    // Identifiers passed from the Intent
    public int projectId = 0, jabeId = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listofayeofjabe);

        // Open content database and initialize repository
        new HefzDatabaseHelper(this).openWritableDatabase();

        HifzHelpers.init(this);
        dataRepository = AppDatabaseHelper.instance;
        dataRepository.ensureDatabaseOpen();

        Button buttonMoroorAll = findViewById(R.id.btnmoroorall);
        Button buttonHifzAll   = findViewById(R.id.btnhefzall);

        recyclerView = findViewById(R.id.my_recycler_view);

        // RecyclerView setup
        RecyclerView.LayoutManager jabeAyeLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(jabeAyeLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        projectId = getIntent().getIntExtra("projectid", 0);
        jabeId = getIntent().getIntExtra("jabeid", 0);
        int jabeOrList = getIntent().getIntExtra("jabeorlist", 0);
        // Clear any previous data
        ayahList.clear();

        // Any nonzero jabeorlist value selects the shared list.
        if (jabeOrList==0){
            // Load ayahs for the project & jabe based on provided IDs
            if (jabeId==0) {
                // A jabeId of 0, which is also the default when the extra is missing, loads every
                // ayah of the project. The ids are passed to the query as strings.
                String[] projId = new String[]{projectId + ""};
                ayahList = dataRepository.getAyahsByScenario("GetAyehaByPid", projId);
            } else {
                String[] projIdJid = new String[]{projectId + "", jabeId + ""};
                ayahList = dataRepository.getAyahsByScenario("GetAyehaByPidAndJid", projIdJid);
            }
        } else {
            // Use the shared list
            ayahList =sharedAyahList ;
        }

        // Set up adapter for RecyclerView
        MultiViewAdapter ayahAdapter = new MultiViewAdapter(13);
        ayahAdapter.items=new ArrayList<>();
        ((List) ayahAdapter.items).clear();
        // The adapter holds the ayahList reference itself, not a copy.
        ayahAdapter.items = ayahList;
        ayahAdapter.host = this;
        recyclerView.setAdapter(ayahAdapter);

        // Button: Hifz all
        buttonHifzAll.setOnClickListener(new CardNavigationClickListener(this,0));

        // Button: Moroor all
        buttonMoroorAll.setOnClickListener(new CardNavigationClickListener(this,1));
    }

    @Override
    public void onDestroy() {
        if (recyclerView != null && recyclerView.getContext() == this) {
            recyclerView = null;
        }
        super.onDestroy();
    }
}
