/*
 * Lists donors in a vertical RecyclerView. On every resume it queues a DonatesRequest for
 * DONORS_URL through the shared RequestManager while a progress dialog is shown. The paging fields
 * and the items list are public activity state, and the i_2 scroll listener and the request
 * handlers are built with this activity.
 */
package ir.melsarex.noor.subscription;

import network.RequestManager;

import observers.AyahLiveDataObserver;

import ui.CriticalVersesAdapter;
import ui.DialogCloser;

import config.ApiEndpoints;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.i_2;

import requests.DonatesRequest;

import ir.melsarex.noor.BaseActivity;
import ir.melsarex.noor.R;

import java.util.ArrayList;

import components.Ayah;

public class ActivityDonatesList extends BaseActivity {

    public CriticalVersesAdapter adapter;
    public ArrayList items;
    public TextView title, txt_eitaa_c, tvMessage;
    public RecyclerView recy;

    /**
     * Paging state: the offset and counts of loaded entries, a page size of 50, and whether more
     * entries are expected. These fields start with no data loaded.
     */
    public int currentOffset = 0;
    public int totalCount = 0;
    public int lastLoadedCount = 0;
    public static final int DEFAULT_VALUE = 0;
    public int pageSize = 50;
    public boolean hasMore = true;


    /**
     * Shows the dialog before queuing, then passes the same dialog to both the success observer
     * and the DialogCloser (code 23), which handle the reply.
     */
    public final void loadDonates() {
        ProgressDialog progress = new ProgressDialog(this);
        progress.show();
        RequestManager.getInstance(this).addToRequestQueue(
                new DonatesRequest(
                        this,
                        ApiEndpoints.DONORS_URL,
                        new AyahLiveDataObserver(23,this,progress),
                        new DialogCloser(progress,23)
                )
        );
    }


    @Override
    public final void onCreate(Bundle _savedInstanceState) {
        super.onCreate(_savedInstanceState);
        setContentView(R.layout.activity_hemayat);

        title = findViewById(R.id.textView04);
        txt_eitaa_c = findViewById(R.id.txt_eitaa_c);
        recy = findViewById(R.id.recyclerview);
        tvMessage = findViewById(R.id.tvMessage);

        // Both text views get an Ayah click listener, told apart only by the second argument (0
        // and 1).
        txt_eitaa_c.setOnClickListener(new Ayah(this, 0));

        title.setOnClickListener(new Ayah(this, 1));

        // Created once in onCreate and kept across resumes, so each new adapter is built over the
        // same list object.
        items = new ArrayList();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recy.setLayoutManager(layoutManager);

        // The scroll listener receives the activity and the layout manager, so it can read and
        // change the paging fields above.
        recy.addOnScrollListener(new i_2(
                1,
                this,
                layoutManager
        ));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate. Each resume queues a new
        // request and replaces the adapter, and items is not cleared here.
        loadDonates();
        adapter = new CriticalVersesAdapter(this, items);
        recy.setAdapter(adapter);
    }


}
