/*
 * Lists either one user's transactions or pay requests in a single RecyclerView, and a radio group
 * switches between the two. Choosing pay requests also shows a filter panel with type and state
 * spinners. Their current selections are read into each request body, so changing a spinner
 * reloads the list. Both loaders post a JSON body through one lazily created Volley queue with a
 * bearer token header, parse the response's "resp" field as a JSON array, and replace the list's
 * adapter with a new one. Every resume checks the transactions radio and reloads, so the screen
 * comes back on that view.
 */
package ir.melsarex.noor.Quiz.ActivitiesQ;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.JsonIOException;
import com.shashank.sony.fancytoastlib.FancyToast;

import ir.melsarex.noor.Quiz.AdaptersQ.AdaptRAdminPayRequsetList;
import ir.melsarex.noor.Quiz.Utils.PriceType;
import ir.melsarex.noor.R;
import ir.melsarex.noor.adapters.AdaptRTarakoneshList;
import ir.melsarex.noor.adapters.SpinAdapterPriceType;
import ir.melsarex.noor.classes.PayRequest;
import ir.melsarex.noor.classes.Tarakonesh;
import ir.melsarex.noor.classes.URLS;
import ir.melsarex.noor.helpers.SharedStorageUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityModiriatMailha  extends AppCompatActivity  {
    RecyclerView recyclerView;
    SharedStorageUtils storage;
    /**
     * Whose transactions getTarakonesh asks for: the "userid" intent extra, or the stored user's
     * id when the extra is absent.
     */
    private String thisuserid;
    private Spinner spType, spState;
    /**
     * Hold the spinner items, so getBody can turn the selected positions back into PriceType ids
     * when a request is sent.
     */
    private SpinAdapterPriceType typeAdapter, stateAdapter;
    TextView tvCash;
    /**
     * The checked button decides which list is shown and whether spinner changes trigger a
     * pay-request reload.
     */
    private RadioGroup radioGroup1;
    private RadioButton rbTarkonesh;
    /**
     * Shared by all requests. It is created on first use by getQueue and stopped in onDestroy.
     */
    private RequestQueue queue;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modiriat_mali);

        recyclerView= findViewById(R.id.recyclerview);
        radioGroup1          = findViewById(R.id.radioGroup1);
        rbTarkonesh            = findViewById(R.id.radiotarako);
        // The filter panel holding both spinners. The radio listener below captures it to show or
        // hide it.
        ConstraintLayout layPay = findViewById(R.id.lay_filter);

        spState=findViewById(R.id.spState);
        spType=findViewById(R.id.spType);

        storage=new SharedStorageUtils(getApplicationContext());
        // A missing extra means the screen lists the signed-in user's own transactions.
        thisuserid= getIntent().getStringExtra("userid");
        if (thisuserid==null){
            thisuserid=storage.getUser().getId();
        }
        // Position 0 is an extra entry with id 200 placed before the real request types.
        // getPayRequsets sends that id as "200".
        List<PriceType> payTypes=new ArrayList<>();
        payTypes.add(new PriceType(200,"همه"));
        payTypes.addAll(PriceType.getRequstTyps());
        typeAdapter= new SpinAdapterPriceType(this, R.layout.spin_item_smaller,payTypes);
        spType.setAdapter(typeAdapter);
        // The type filter starts on the id-200 entry at position 0.
        spType.setSelection(0);
        // Reloads pay requests on a type change while the pay-request radio is checked.
        spType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (radioGroup1.getCheckedRadioButtonId() == R.id.radiopayreq) {
                    getPayRequsets();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        List<PriceType> states=new ArrayList<>();
        states.add(new PriceType(200,"همه"));
        states.addAll(PriceType.getRequstState());
        stateAdapter= new SpinAdapterPriceType(this, R.layout.spin_item_smaller,states);
        spState.setAdapter(stateAdapter);
        // Position 1 is the first entry from getRequstState, so the state filter does not start on
        // the id-200 entry.
        spState.setSelection(1);
        // Same as the type spinner: a state change reloads pay requests while the pay-request
        // radio is checked.
        spState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (radioGroup1.getCheckedRadioButtonId() == R.id.radiopayreq) {
                    getPayRequsets();
                }

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Hidden at start because onResume always checks the transactions radio, and the panel
        // only applies to pay requests.
        layPay.setVisibility(View.GONE);

        // Only actual changes of the checked button reach this listener. Each branch loads its
        // list and sets the filter panel's visibility to match.
        radioGroup1.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.radiotarako) {
                getTarakonesh();
                layPay.setVisibility(View.GONE);
            } else if (checkedId == R.id.radiopayreq) {
                layPay.setVisibility(View.VISIBLE);
                getPayRequsets();
            }

        });



        thisuserid.equals(storage.getUser().getId());


    }




    /**
     * Posts one new pay request for the stored user and reports the outcome in a toast. A Volley
     * error only closes the dialog.
     */
    private void SendPayRequsts(int price, String desc, int type, String Number) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("درحال دریافت اطلاعات ...");
        progressDialog.show();

        RequestQueue requestQueue;
        requestQueue = getQueue();
        final Map<String, String> params = new HashMap<>();
        try {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, URLS.URL_SendPRequset, null, response -> {

                try {
                    // A missing "error" field throws JSONException. That is only printed, and the
                    // dialog is still closed below.
                    if (response.getBoolean("error")) {
                        FancyToast.makeText(this,response.getString("resp"),FancyToast.LENGTH_LONG,FancyToast.ERROR,false).show();
                    } else {
                        FancyToast.makeText(this,"با موفقیت انجام شد",FancyToast.LENGTH_LONG,FancyToast.SUCCESS,false).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                progressDialog.dismiss();
            }, volleyError -> progressDialog.dismiss()) {
                @Override
                public byte[] getBody() {
                    // Fills the per-call params map when Volley builds the body. The uid here is
                    // always the stored user's id, never thisuserid.
                    Date date = new Date();
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    params.put("uid",  storage.getUser().getId());
                    params.put("jprice", price+ "");
                    // The empty-string prefix turns a null desc into the text "null".
                    params.put("desc", "" + desc);
                    params.put("type", "" + type);
                    params.put("number", Number);

                    JSONObject totalparams = new JSONObject(params);
                    totalparams.toString();
                    return new JSONObject(params).toString().getBytes();
                }

                @Override
                public String getBodyContentType() {
                    return "application/json";
                }

                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<>();
                    // Unlike the two loaders, this request authorizes with getUserTokens rather
                    // than loadmb_qstoken.
                    headers.put("Authorization","Bearer "+storage.getUser().getUserTokens());
                    return headers;
                }

            };
            // Sets a 20-second timeout with zero retries, so Volley does not resend this POST
            // after a timeout.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(20),
                    0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(jsonObjectRequest);
        } catch (JsonIOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches pay requests filtered by the two spinners. On success it rebuilds the list. A server
     * error or parse failure shows a toast. A Volley error only closes the dialog.
     */
    private void getPayRequsets() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("درحال ارسال اطلاعات ...");
        progressDialog.show();

        RequestQueue requestQueue;
        requestQueue = getQueue();
        final Map<String, String> params = new HashMap<>();

        try {

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, URLS.URL_GETPayRequest, null, response -> {

                try {
                    // The server flags failure with "error" and puts the message in "resp". On
                    // success, "resp" holds the array of rows.
                    if (response.getBoolean("error")) {
                        FancyToast.makeText(this,response.getString("resp"),FancyToast.LENGTH_LONG,FancyToast.ERROR,false).show();
                   }else {
                        String data = response.getString("resp");
                        // getString returns an array value as its JSON text, so re-parsing it here
                        // works whether the server sends the array as a string or inline.
                        JSONArray mJsonArray = new JSONArray(data);
                        List<PayRequest> lstPays = new ArrayList<>();
                        for (int i = 0; i < mJsonArray.length(); i++) {
                            JSONObject jsonObj = mJsonArray.getJSONObject(i);

                            // Any missing or mistyped field throws JSONException, which abandons
                            // the whole list. The adapter is then left unchanged, and an error toast
                            // shows over the previous list.
                            PayRequest pay = new PayRequest(jsonObj.getInt("ba_id"),
                                    jsonObj.getString("ba_uid"),
                                    jsonObj.getString("ba_adminuid"),
                                    jsonObj.getInt("ba_price"),
                                    jsonObj.getString("ba_shomare"),
                                    jsonObj.getString("ba_desc"),
                                    jsonObj.getString("ba_mdate"),
                                    jsonObj.getString("ba_shdate"),
                                    jsonObj.getInt("ba_state"),
                                    jsonObj.getString("ba_admindesc"),
                                    jsonObj.getInt("ba_userseen"),
                                    PayRequest.GetRequsetTypes().get(jsonObj.getInt("ba_type")),
                                    jsonObj.getString("ba_answermdate"),
                                    jsonObj.getString("ba_answershdate"),
                                    jsonObj.getString("name"),
                                    jsonObj.getString("phone"));

                            lstPays.add(pay);
                        }
                        // A new adapter and layout manager replace the old ones on every load.
                        // This also resets the scroll position. The adapter gets the queue token
                        // and the stored user's id.
                        AdaptRAdminPayRequsetList adapter= new AdaptRAdminPayRequsetList(lstPays,this,storage.loadmb_qstoken(),storage.getUser().getId());
                        LinearLayoutManager layoutManager= new LinearLayoutManager(this);
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setAdapter(adapter);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    FancyToast.makeText(this,"خطا در دریافت اطلاعات",FancyToast.LENGTH_LONG,FancyToast.ERROR,false).show();
                }
                // Reached after success, a server error or a JSONException alike, so the dialog
                // closes in all three cases.
                progressDialog.dismiss();
            }, volleyError -> progressDialog.dismiss()) {
                @Override
                public byte[] getBody() {

                    // Reads the spinners when Volley sends the request, not when it is queued. A
                    // reload therefore always uses the selection at send time.
                    int stateId = stateAdapter.getItem(spState.getSelectedItemPosition()).getId();
                    int typeId = typeAdapter.getItem(spType.getSelectedItemPosition()).getId();
                    // Ids are sent as text. For example, a state id of 3 becomes "3". An id of 20
                    // is sent as "200", the same value the extra entry with id 200 sends.
                    String state=stateId == 20 ? "200" : stateId + "";
                    String type=typeId == 20 ? "200" : typeId + "";
                    // getall is always "1". usertype carries the stored user's type for the
                    // server.
                    params.put("getall","1");
                    params.put("pstate", state);
                    params.put("ptype", type);
                    params.put("usertype", ""+storage.getUser().getType());

                    JSONObject totalparams = new JSONObject(params);
                    totalparams.toString();
                    return new JSONObject(params).toString().getBytes();
                }

                @Override
                public String getBodyContentType() {
                    return "application/json";
                }

                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<>();
                    // The pay-request loader and the transaction loader both authorize with the
                    // stored queue token.
                    headers.put("Authorization","Bearer "+storage.loadmb_qstoken());
                    return headers;
                }

            };
            requestQueue.add(jsonObjectRequest);

        } catch (JsonIOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the transactions of thisuserid and shows them. It handles errors the same way as
     * getPayRequsets.
     */
    private void getTarakonesh() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("درحال ارسال اطلاعات ...");
        progressDialog.show();

        RequestQueue requestQueue;
        requestQueue = getQueue();
        final Map<String, String> params = new HashMap<>();
        try {

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, URLS.URL_GETTarakonesh, null, response -> {

                try {
                    if (response.getBoolean("error")) {
                        FancyToast.makeText(this,response.getString("resp"),FancyToast.LENGTH_LONG,FancyToast.ERROR,false).show();
                    }else {
                        String data = response.getString("resp");
                        JSONArray mJsonArray = new JSONArray(data);
                        List<Tarakonesh> lstPays = new ArrayList<>();
                        for (int i = 0; i < mJsonArray.length(); i++) {
                            JSONObject jsonObj = mJsonArray.getJSONObject(i);

                            // Each row has one es_uid, and it is wrapped in a one-element list
                            // because Tarakonesh takes a list of users.
                            List<String> users = new ArrayList<>();
                            users.add(jsonObj.getString("es_uid"));
                            Tarakonesh pay = new Tarakonesh(jsonObj.getInt("es_id"),
                                    jsonObj.getString("es_adminid"),
                                    jsonObj.getInt("es_price"),
                                    jsonObj.getString("es_mdate"),
                                    jsonObj.getString("es_shdate"),
                                    jsonObj.getInt("es_jayezeid"),
                                    jsonObj.getString("es_desc"),
                                    jsonObj.getInt("es_type"),
                                    jsonObj.getInt("es_qid"),
                                    jsonObj.getInt("es_add_reduce"),
                                    users);

                            lstPays.add(pay);
                        }
                        // As with pay requests, a new adapter and layout manager replace the
                        // current ones.
                        AdaptRTarakoneshList adapter= new AdaptRTarakoneshList(lstPays,this);
                        LinearLayoutManager layoutManager= new LinearLayoutManager(this);
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setAdapter(adapter);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    FancyToast.makeText(this,"خطا در دریافت اطلاعات",FancyToast.LENGTH_LONG,FancyToast.ERROR,false).show();
                }
                progressDialog.dismiss();
            }, volleyError -> progressDialog.dismiss()) {

                @Override
                public byte[] getBody() {
                    // Sends thisuserid, not the stored user's id, so an admin-opened screen lists
                    // the user passed in the intent.
                    params.put("uid", thisuserid );
                    params.put("usertype", ""+storage.getUser().getType());
                    JSONObject totalparams = new JSONObject(params);
                    totalparams.toString();
                    return new JSONObject(params).toString().getBytes();
                }

                @Override
                public String getBodyContentType() {
                    return "application/json";
                }

                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<>();
                    headers.put("Authorization","Bearer "+storage.loadmb_qstoken());
                    return headers;
                }

            };
            requestQueue.add(jsonObjectRequest);

        } catch (JsonIOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the radio was not already checked, setChecked fires the group listener, which itself
        // calls getTarakonesh and hides the filter panel. The call below loads again either way.
        rbTarkonesh.setChecked(true);
        getTarakonesh();
    }

    @Override
    protected void onDestroy() {
        // The queue is created only on the first request, so it may still be null here.
        if (queue != null) {
            queue.stop();
        }
        super.onDestroy();
    }

    /**
     * Creates the queue once and then returns the same instance, so every request shares it until
     * onDestroy stops it.
     */
    private RequestQueue getQueue() {
        if (queue == null) {
            queue = Volley.newRequestQueue(this);
        }
        return queue;
    }
}
