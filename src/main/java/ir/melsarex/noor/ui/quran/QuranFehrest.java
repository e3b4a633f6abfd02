/*
 * Sets up the Quran index screen. It opens the shared Hefz and app databases and prepares a
 * RecyclerView and a search box. The search box's InputWatcher gets this activity, the clear
 * button and the page numbers 1 to 604. Five layouts each get a FehrestClickListener, with indices
 * 0 to 4. The search box and list are static fields, cleared in onDestroy only while they are
 * still this activity's views.
 */
package ir.melsarex.noor.ui.quran;

import app.network.callbacks.InputWatcher;

import app.listeners.ActionClickListener2;

import app.quran.listeners.FehrestClickListener;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HifzHelpers;
import ir.melsarex.noor.common.utils.helpers.HefzDatabaseHelper;

import java.util.ArrayList;

import base.BaseActivity;

public class QuranFehrest extends BaseActivity {
    public LinearLayout lastReadLayout, searchLayout,  gotoLayout, downloadLayout, translationLayout;

    public static EditText searchInput;
    public ArrayList pageNumbers;
    public AppDatabaseHelper quranRepository;
    public static RecyclerView surahList;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quranfehrest);
        HifzHelpers.init(this);
        HefzDatabaseHelper.instance.openWritableDatabase();
        HifzHelpers.init(this);
        // Uses the shared static AppDatabaseHelper instance and opens it before any search can
        // run.
        quranRepository=AppDatabaseHelper.instance;
        quranRepository.ensureDatabaseOpen();
        ImageButton btnClearSearch = findViewById(R.id.btncleartext);
        searchInput = findViewById(R.id.ed_search);
        surahList = findViewById(R.id.recyclerview);
        gotoLayout=findViewById(R.id.lin_goto);
        downloadLayout=findViewById(R.id.lin_dl);
        lastReadLayout=findViewById(R.id.lin_last);
        searchLayout=findViewById(R.id.lin_search);
        translationLayout=findViewById(R.id.lin_tr);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        surahList.setLayoutManager(layoutManager);

        surahList.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        ArrayList pageList=new ArrayList();
        // The bound i < 605 yields 604 entries, 1 through 604.
        for(int i=1;i<605;i++){
            pageList.add(i);
        }


        // One listener class serves all five rows. The second argument picks the action, from 0 on
        // downloadLayout to 4 on translationLayout.
        downloadLayout.setOnClickListener(new FehrestClickListener(this,0));
        searchLayout.setOnClickListener(new FehrestClickListener(this,1));
        gotoLayout.setOnClickListener(new FehrestClickListener(this,2));
        lastReadLayout.setOnClickListener(new FehrestClickListener(this,3));
        translationLayout.setOnClickListener(new FehrestClickListener(this,4));


        // The watcher is attached first, so the setText("") below fires it once at startup.
        searchInput.addTextChangedListener(new InputWatcher(this,btnClearSearch,pageList));
        searchInput.setText("");


        btnClearSearch.setOnClickListener(new ActionClickListener2(4));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Comparing with this activity's own view keeps a newer instance's static references
        // intact when an older instance is destroyed later.
        if (surahList != null && surahList == findViewById(R.id.recyclerview)) {
            surahList = null;
        }
        if (searchInput != null && searchInput == findViewById(R.id.ed_search)) {
            searchInput = null;
        }
    }

}
