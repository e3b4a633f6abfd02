/*
 * Shows a paged list of supporters fetched from a server, plus two text views that open web pages
 * in a browser. onCreate wires the views, installs a scroll listener and asks for the first page.
 * loadMoreData posts the current start and count as a JSON body, and parseJson turns the reply
 * into Hami objects and shows the server message. The response handler then appends those objects
 * to mDataset and notifies the adapter. The loading flag gates scrolling: the listener clears it
 * before requesting and every response or error sets it back. The request queue is shared by all
 * calls and stopped in onDestroy.
 */
package ir.melsarex.noor;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import ir.melsarex.noor.adapters.AdaptRHamiList;
import ir.melsarex.noor.classes.Hami;
import ir.melsarex.noor.classes.URLS;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityHemayat extends AppCompatActivity {
    private TextView details,tvHemayat,tvMessage;
    private AdaptRHamiList adapter;
    private RecyclerView recyclerView;
    /**
     * The same list instance is handed to the adapter, so pages are appended in place and only
     * insert notifications are needed.
     */
    private List<Hami> mDataset;
    /**
     * Offset of the next page in the server's list, sent as "start" and advanced by the number of
     * rows each non-empty page adds.
     */
    private int mStartIndex = 0;
    /**
     * Page size sent as "count"; it also serves as the number of rows just inserted when notifying
     * the adapter.
     */
    private int mCount = 50;
    /**
     * True when a scroll may trigger a request. It is false from the moment a scroll fires a load
     * until that request answers.
     */
    private boolean loading = true;
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    private RequestQueue volleyQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hemayat);

        details = (TextView) findViewById(R.id.textView04);
        tvHemayat = (TextView) findViewById(R.id.txt_eitaa_c);

        recyclerView =findViewById(R.id.recyclerview);
        tvMessage = findViewById(R.id.tvMessage);
        tvHemayat.setOnClickListener(v -> {Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://pay.example/page"));
            startActivity(i);});

        details.setOnClickListener(v -> {Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://site.example/support"));
            startActivity(i);});


        mDataset = new ArrayList<Hami>();

        final RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // load the next page once the end of the list is reached while scrolling down
                if (dy > 0) {
                    visibleItemCount = ((LinearLayoutManager)mLayoutManager).getChildCount();
                    totalItemCount = ((LinearLayoutManager)mLayoutManager).getItemCount();
                    pastVisiblesItems = ((LinearLayoutManager)mLayoutManager).findFirstVisibleItemPosition();

                    if (loading) {
                        // Fires when the last child is on screen. For example, 10 visible children
                        // starting at position 40 of 50 items gives 50 >= 50.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            // Cleared before the request so further scroll events cannot start a
                            // second request while this one is pending.
                            loading = false;

                            loadMoreData();
                        }
                    }
                }
            }
        });

        // Volley delivers the response on the main thread after onCreate returns, so the adapter
        // assigned below exists when the handler uses it.
        loadMoreData();

        adapter = new AdaptRHamiList(this, mDataset);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        if (volleyQueue != null) {
            volleyQueue.stop();
        }
        super.onDestroy();
    }


    /**
     * Each call shows its own progress dialog and uses the activity's request queue, created on
     * first use. The dialog is
     * dismissed on both success and error.
     */
    private void loadMoreData() {
        final ProgressDialog dia = new ProgressDialog(ActivityHemayat.this);
        dia.show();
        if (volleyQueue == null) volleyQueue = Volley.newRequestQueue(this);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, URLS.URL_HAMIAN, null,
                response -> {
                    List<Hami> hami_list = parseJson(response);
                    // A null or empty page leaves the list and both offsets unchanged.
                    if ( hami_list!=null && !hami_list.isEmpty()) {
                        mDataset.addAll(hami_list);
                        // With mCount 50 and a page of 20, mCount becomes 20, mStartIndex grows by
                        // 20, and later requests ask for 20 rows.
                        if(hami_list.size() < mCount)
                            mCount = hami_list.size();
                        mStartIndex += mCount;
                        // The new rows sit at the tail; going from 50 to 70 items notifies an
                        // insertion at position 50 of 20 rows.
                        adapter.notifyItemRangeInserted(mDataset.size() - mCount, mCount);
                    }
                    loading = true;
                    dia.dismiss();

                },
                error -> { loading = true; dia.dismiss(); }){
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("Authorization", "Bearer " + "");
                return params;
            }
            @Override
            public byte[] getBody() {
                Map<String, String> params = new HashMap<>();
                params.put("start", "" + mStartIndex);
                params.put("count", "" + mCount);
                final String mRequestBody = new JSONObject(params).toString();
                return new JSONObject(params).toString().getBytes();
            }
            @Override
            public String getBodyContentType() {
                return "application/json";
            }
        };

        volleyQueue.add(request);

    }


    /**
     * Expects a "message" string and a "resp" string that itself holds a JSON array. On a
     * JSONException the rows parsed so far are returned, possibly none, and the message may
     * already be on screen.
     */
    private List<Hami> parseJson(JSONObject response) {
        List<Hami> hamian_list = new ArrayList<>();
        try {
            String message = response.getString("message");
            tvMessage.setText(message);

            String str = response.getString("resp");
            JSONArray jsonArray = new JSONArray(str);
            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject resp_obj = jsonArray.getJSONObject(i);
                int id = resp_obj.getInt("id");
                int money = resp_obj.getInt("amount");
                int payid = resp_obj.getInt("payid");
                String name = resp_obj.getString("name");
                String desc = resp_obj.getString("description");
                String mobile = resp_obj.getString("mobile");
                String created_at = resp_obj.getString("created_at");
                // The constructor takes payid before the amount, unlike the order in which they
                // are read above.
                Hami hami = new Hami(id,payid,money,name,desc,mobile,created_at);
                hamian_list.add(hami);
            }

            return hamian_list;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return hamian_list;
    }

}
