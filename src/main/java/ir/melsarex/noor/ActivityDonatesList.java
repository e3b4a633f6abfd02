/*
 * Shows a list of donations in a RecyclerView, filled from a network request. onCreate finds the
 * views, wires both text buttons to one DonatesClickListener class (told apart by mode 0 or 1),
 * and adds a scroll listener. Each onResume sends a new request and attaches a fresh ItemsAdapter
 * over the shared items list.
 */
package ir.melsarex.noor;

import callbacks.ResponseListener;

import components.DialogErrorListener;
import components.DonatesClickListener;
import components.DonatesRequest;
import components.DonatesScrollListener;
import components.ItemsAdapter;

import config.ApiUrls;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import i6.m_2;

import java.util.ArrayList;

public class ActivityDonatesList extends BaseActivity {

    public TextView footerButton;
    public TextView firstButton;


    public RecyclerView recyclerView;
    public TextView statusView;
    public ItemsAdapter adapter;
    public static final int DEFAULT_OFFSET = 0;
    public ArrayList items;

    public int pageIndex = 0;
    public int pageSize = 50;
    public boolean hasMore = true;

    /**
     * Shows a progress dialog, then queues a DonatesRequest for ApiUrls.donatesList. The same
     * dialog instance goes to both the response listener and the error listener, so either outcome
     * has it.
     */
    public final void loadDonates() {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.show();
        m_2.U(this).a(new DonatesRequest(
                this,
                ApiUrls.donatesList,
                new ResponseListener(1, this, progressDialog),
                new DialogErrorListener(progressDialog, 0),
                0
        ));
    }

    public int totalPages, currentPage;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_donate_list);

        firstButton = (TextView) findViewById(R.id.txtBack);
        footerButton = (TextView) findViewById(R.id.txtPrevPageFooterButton);
        recyclerView = (RecyclerView) findViewById(2131363672);
        statusView = (TextView) findViewById(R.id.txtstatus);

        footerButton.setOnClickListener(new DonatesClickListener(this, 0));
        firstButton.setOnClickListener(new DonatesClickListener(this, 1));


        // Created once per onCreate and reused on every resume; onResume gives the adapter this
        // same list object, not a copy.
        items = new ArrayList();

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(1);
        recyclerView.setLayoutManager(mLayoutManager);

        // The scroll listener is given this activity and the layout manager set just above.
        recyclerView.j(new DonatesScrollListener(0, this, mLayoutManager));

    }

    @Override
    public final void onResume() {
        super.onResume();
        // The request is queued before the new adapter is attached, and the adapter reads the
        // items field as it is at this point.
        loadDonates();
        ArrayList arrayList = items;
        ItemsAdapter itemsAdapter = new ItemsAdapter(2);
        itemsAdapter.items = arrayList;
        adapter = itemsAdapter;
        recyclerView.setAdapter(itemsAdapter);
    }
}
