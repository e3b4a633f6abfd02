/*
 * Screen that lists donations. onCreate binds the views, two click listeners and a scroll
 * listener, and creates one donations list that lives for the whole activity. Each onResume starts
 * a POST to the donations URL behind a progress dialog, then sets a new adapter over that same
 * list. The response and error callbacks get the activity and the dialog. Closing the dialog sets
 * hasMore back to true.
 */
package ir.melsarex.noor.ui.auth;

import api.ApiUrls;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import app.network.callbacks.DismissDialogListener;
import app.network.callbacks.DonatesListClickListener;
import app.network.callbacks.JsonPostRequest;
import app.network.callbacks.MultiViewAdapter;
import app.network.callbacks.ResponseHandler;
import app.network.callbacks.ScrollListener;

import com.android.volley.RequestQueue;

import app.network.ApiRequest;
import app.model.UserProfile;

import ir.melsarex.noor.R;

import java.util.ArrayList;

public class ActivityDonatesList extends BaseActivity {
    public static final int DEFAULT_CODE = 0;
    public MultiViewAdapter adapter;
    public ArrayList<UserProfile> donates;
    public RecyclerView donatesRecycler;
    public TextView eitaaLinkView;
    public TextView messageView;
    public TextView titleText;
    /**
     * Paging state. Within this class, only hasMore is written, and only by the dialog's dismiss
     * listener.
     */
    public int totalItems;
    public int page = 0;
    public int pageSize = 50;
    public int pageCount;
    public boolean hasMore = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hemayat);
        this.titleText = (TextView) findViewById(R.id.textView04);
        this.eitaaLinkView = (TextView) findViewById(R.id.txt_eitaa_c);
        this.donatesRecycler = (RecyclerView) findViewById(R.id.recyclerview);
        this.messageView = (TextView) findViewById(R.id.tvMessage);
        this.eitaaLinkView.setOnClickListener(new DonatesListClickListener(this, 0));
        this.titleText.setOnClickListener(new DonatesListClickListener(this, 1));
        // Created once and handed to every adapter built in onResume, so all adapters share this
        // one list.
        this.donates = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        this.donatesRecycler.setLayoutManager(layoutManager);
        // Added once here, not in onResume, so repeated resumes do not stack scroll listeners.
        this.donatesRecycler.addOnScrollListener(new ScrollListener(0, this, layoutManager));
    }

    public void fetchDonates() {
        ProgressDialog progressDialog = new ProgressDialog(this);
        // Any dismissal, by whichever callback closes the dialog, sets hasMore back to true.
        progressDialog.setOnDismissListener(dialog -> hasMore = true);
        progressDialog.show();
        RequestQueue requestQueue = ApiRequest.getRequestQueue(this);
        ResponseHandler onResponse = new ResponseHandler(0, this, progressDialog);
        DismissDialogListener dismissDialogListener = new DismissDialogListener(progressDialog, 0);
        String url = ApiUrls.donatesUrl;
        JsonPostRequest jsonObjectRequest = new JsonPostRequest(this, url, onResponse, dismissDialogListener);
        // Volley sends the request in the background, so this returns before any response. The
        // response and error listeners run later.
        requestQueue.add(jsonObjectRequest);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fetch starts before the adapter exists. Because the request is asynchronous, the new
        // adapter is in place before the response can arrive.
        fetchDonates();
        // A new adapter is built on every resume, but the donates list is not cleared here.
        this.adapter = new MultiViewAdapter(this, this.donates);
        this.donatesRecycler.setAdapter(this.adapter);
    }

}
