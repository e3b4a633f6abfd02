/*
 * Binds a list of Award items into RecyclerView rows and drives three JSON POST calls to the
 * server, all sent through one shared Volley queue. Each row shows a title, a description and a
 * state icon. Tapping a row does one of two things: in add mode it posts a winner for that award,
 * otherwise it fetches the award's winners and shows them in a dialog. Users with userType 5 or
 * more may also tap the icon to choose a new state, which is posted and then written back into the
 * list. Every call sends the bearer token, shows a progress dialog until a response or error
 * arrives, and reads a boolean "error" plus a "resp" field from the reply.
 */
package ir.melsarex.noor.Quiz.AdaptersQ;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.JsonIOException;
import com.shashank.sony.fancytoastlib.FancyToast;

import ir.melsarex.noor.Quiz.Utils.Award;
import ir.melsarex.noor.Quiz.Utils.Winner;
import ir.melsarex.noor.R;
import ir.melsarex.noor.classes.URLS;
import ir.melsarex.noor.helpers.ContentsDb;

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

/**
 * States 1 and 2 are the only values with an icon. A userType of 5 or more unlocks state edits and
 * lets the user view winners before an award reaches state 2.
 */
public class AdaptROnlineAwardList extends RecyclerView.Adapter<AdaptROnlineAwardList.MyViewHolder> {

    Context ct;
    /**
     * The constructor replaces this list with the caller's own list, so setState on an element
     * changes the caller's Award objects as well.
     */
    private List<Award> qList=new ArrayList<>();
    ContentsDb cdb;
    private int userType;
    private String uid;
    /**
     * Sent as "Bearer <token>" in the Authorization header of every request this adapter makes.
     */
    private final String userToken;
    /**
     * Used as the winner's uid when a row is tapped in add mode.
     */
    private final String uidForAdd;
    /**
     * Picks the row-tap behaviour, and on a successful add it also closes the hosting activity
     * instead of reloading the winners.
     */
    private final boolean isForAdd;
    /**
     * Static, so every instance of this adapter posts through the same queue.
     */
    private static RequestQueue sharedRequestQueue;

    public AdaptROnlineAwardList(List<Award> aList, Context con,
                                 ContentsDb cemdb, int _userType,
                                 String _uid,
                                 String userToken, String uidForAdd,
                                 boolean isForAdd) {
        this.qList.clear();
        this.qList=aList;
        ct = con;
        cdb=cemdb;
        this.userType=_userType;
        this.uid=_uid;
        this.userToken = userToken;
        this.uidForAdd = uidForAdd;
        this.isForAdd = isForAdd;
    }

    /**
     * Builds the queue from the application context on the first call only, then returns the same
     * queue to every later caller and instance.
     */
    private RequestQueue getRequestQueue() {
        if (sharedRequestQueue == null) {
            sharedRequestQueue = Volley.newRequestQueue(ct.getApplicationContext());
        }
        return sharedRequestQueue;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cu_online_awardlist, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        FrameLayout fl_award = holder.fl_award;
        TextView txtOnvan=holder.txtOnvan;
        TextView txtDesc=holder.txtDesc;
        ImageView img_done=holder.img_done;



        txtOnvan.setText(qList.get(position).getTitle());
        txtDesc.setText(qList.get(position).getDesc());

        // Only states 1 (timer) and 2 (check) set an image; any other value leaves the image as it
        // is.
        if(qList.get(position).getState()==1){
            img_done.setImageResource(R.drawable.ic_timer);
        }else  if(qList.get(position).getState()==2){
            img_done.setImageResource(R.drawable.ic_check_circle);
        }

        fl_award.setOnClickListener(view -> {

            // The Winner built here carries uidForAdd and this row's award id, with zeros and
            // blank text in the other fields. Only the award id, phone, desc and uid go into the
            // request body.
            if (isForAdd){
                Award award = qList.get(position);
                addUserToWinners(new Winner(0,
                        uidForAdd, award.getId() , 0,"","",0,"0"),award);

            }else {
                // A user may view winners once the award is in state 2, or at any state with
                // userType 5 or more. Anyone else gets an info toast and no request is made.
                if(qList.get(position).getState()==2 ||userType >= 5) {
                    getWinnersList(qList.get(position));

                }else {
                    FancyToast.makeText(ct,
                            "فعلا برندگان این دوره مشخص نشده است"
                            , Toast.LENGTH_LONG, FancyToast.INFO, false).show();

                }

            }

        });


        img_done.setOnClickListener(view -> {

            // Only users with userType 5 or more can open the state dialog; for everyone else the
            // icon tap does nothing.
            if(userType >= 5){
                ShowDialogForChangeStatus(qList.get(position).getId(),qList.get(position).getState(),position);
            }

        });



    }



    /**
     * Pre-checks the radio button that matches currentState; any state other than 1 or 2 checks
     * neither. On save it posts the chosen state, and it passes position along so the response
     * handler can update that row.
     */
    private void ShowDialogForChangeStatus(int itemid, int currentState, int position) {

        AlertDialog.Builder builder = new AlertDialog.Builder(ct);

        LayoutInflater inflater = (LayoutInflater)
                ct.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_change_award_state, null);

        builder.setView(layout);

        builder.setCancelable(true);


        // The dialog is created before the save listener is attached, because the listener needs
        // it in order to dismiss it.
        final AlertDialog dialog  = builder.create();

        RadioButton rbWait = layout.findViewById(R.id.rbwait);
       RadioButton rbDone = layout.findViewById(R.id.rbdone);



        Button btnSave = layout.findViewById(R.id.btnSave);

        if(currentState == 1){
            rbWait.setChecked(true);
        }else if(currentState == 2){
            rbDone.setChecked(true);
        }


        btnSave.setOnClickListener(v -> {

            // Defaults to 1, so if neither button is checked the award is posted as "wait".
            int newState = 1;
            if(rbDone.isChecked())newState = 2;

            // The dialog closes straight away without waiting for the reply; the result shows up
            // as a toast and a redraw.
            setAwardstate(itemid,newState,position);
            dialog.dismiss();
        });

        dialog.show();


    }

    @Override
    public int getItemCount() {
        return qList .size();
    }
    /**
     * Looks up the row's views once per inflated row, so binding does not search the layout again.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        FrameLayout fl_award;
        TextView txtOnvan;
        TextView txtDesc;
        ImageView img_done;

        public MyViewHolder(View view) {
            super(view);
            fl_award = view.findViewById(R.id.mycardview);
            txtOnvan = view.findViewById(R.id.txt_onvan);
            txtDesc = view.findViewById(R.id.txt_desc);
            img_done = view.findViewById(R.id.img_done);
        }


    }


    /**
     * Posts a new winner for the award. On success it either finishes the hosting activity (add
     * mode) or calls getWinnersList again, which opens a fresh dialog with the updated list. A
     * server-side error is shown as an error toast and nothing else changes.
     */
    private void addUserToWinners(Winner mWinner, Award award) {

        final ProgressDialog progressDialog = new ProgressDialog(ct);
        progressDialog.setMessage("درحال دریافت اطلاعات ...");
        progressDialog.show();

        try {

            RequestQueue requestQueue = getRequestQueue();
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(

                    Request.Method.POST, URLS.URL_ADDUSERTOWINNERS, null,

                    response -> {
                        try {
                            // getBoolean and getString throw JSONException when a key is missing
                            // or has the wrong type; the catch below swallows it, so no toast
                            // appears.
                            boolean error = response.getBoolean("error");
                            if (error) {
                                String resp = response.getString("resp");
                                FancyToast.makeText(ct,resp
                                        , Toast.LENGTH_LONG, FancyToast.ERROR, false).show();

                            } else {

                                FancyToast.makeText(ct,"با موفقیت انجام شد"
                                        , Toast.LENGTH_LONG, FancyToast.SUCCESS, false).show();

                                if(isForAdd){
                                    ((AppCompatActivity)ct).finish();
                                }else {
                                    getWinnersList(award);

                                }


                            }
                        } catch (JSONException e) {
                            e.printStackTrace();

                        }
                        // This runs after the catch as well, so the progress dialog closes even
                        // when the reply is malformed; the error lambda closes it on network
                        // failure.
                        progressDialog.dismiss();

                    },
                    error -> progressDialog.dismiss()) {

                /**
                 * Passing some request headers
                 * */
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<>();
                    headers.put("Authorization", "Bearer "+userToken);
                    return headers;
                }

                @Override
                public byte[] getBody() {
                    Date currentTime = new Date();
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(currentTime);
                    // In this body "jid" carries the award id and "state" is always 0.
                    // "uidOfWinner" carries the winner's uid, which is blank when the winner is
                    // added from the winners dialog.
                    Map<String, String> params2 = new HashMap<>();
                    params2.put("jid", mWinner.getAwardid() + "");
                    params2.put("state", 0 + "");
                    params2.put("phone", mWinner.getPhone());
                    params2.put("desc", mWinner.getDesc());
                    params2.put("tok", "27001");
                    params2.put("uidOfWinner", mWinner.getUid());

                    // JSONObject turns the map into a flat object of string values, for example
                    // {"jid":"7","state":"0",...}. getBytes then encodes it with the platform
                    // default charset, which is UTF-8 on Android.
                    String requestBody = new JSONObject(params2).toString();
                    return requestBody.getBytes();
                }

                @Override
                public String getBodyContentType() {
                    // Overriding getBody and this method means the body built above is what gets
                    // sent, not the null JSON passed to the constructor.
                    return "application/json";
                }

            };

            // 20 s converts to 20000 ms. With 0 retries the POST is sent exactly once, and a
            // server slower than that takes the error path, which only dismisses the progress
            // dialog.
            int socketTimeout = (int) TimeUnit.SECONDS.toMillis(20);
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjReq.setRetryPolicy(policy);

            requestQueue.add(jsonObjReq);

        } catch (JsonIOException e) {
            e.printStackTrace();

        }

    }


    /**
     * Posts the new state for award itemid along with the current user's uid. The local Award is
     * updated only after the server reports success, so a failed call leaves the old icon on
     * screen.
     */
    private void setAwardstate(int itemid, int newState, int position) {

        final ProgressDialog progressDialog = new ProgressDialog(ct);
        progressDialog.setMessage("درحال دریافت اطلاعات ...");
        progressDialog.show();

        try {

            RequestQueue requestQueue = getRequestQueue();
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(

                    Request.Method.POST, URLS.URL_CHANGEAWARDSTATE, null,

                    response -> {
                        try {
                            boolean error = response.getBoolean("error");
                            if (error) {
                                String resp = response.getString("resp");

                                FancyToast.makeText(ct,resp
                                        , Toast.LENGTH_LONG, FancyToast.ERROR, false).show();

                            } else {

                                FancyToast.makeText(ct,"با موفقیت انجام شد"
                                        , Toast.LENGTH_LONG, FancyToast.SUCCESS, false).show();

                               // position is the adapter position captured when the row was bound,
                               // and it is used here to find the Award to update.
                               qList.get(position).setState(newState);

                               // Rebinds every row, so the changed icon is drawn with the timer or
                               // check image.
                               notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();

                        }
                        progressDialog.dismiss();

                    },
                    error -> progressDialog.dismiss()) {

                /**
                 * Passing some request headers
                 *
                 */
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<>();
                    headers.put("Authorization", "Bearer "+userToken);

                    return headers;
                }

                @Override
                public byte[] getBody() {
                    Date currentTime = new Date();
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(currentTime);
                    Map<String, String> params2 = new HashMap<>();
                    // Here "jid" is the award id and "uid" is the acting user's id, not a
                    // winner's.
                    params2.put("jid", itemid + "");
                    params2.put("state", newState+"");
                    params2.put("uid", uid);
                    params2.put("tok", "135454744");
                    String requestBody = new JSONObject(params2).toString();
                    return requestBody.getBytes();
                }

                @Override
                public String getBodyContentType() {
                    return "application/json";
                }

            };

            int socketTimeout = (int) TimeUnit.SECONDS.toMillis(20);
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjReq.setRetryPolicy(policy);

            requestQueue.add(jsonObjReq);

        } catch (JsonIOException e) {
            e.printStackTrace();

        }

    }

    /**
     * Fetches the winners of one award and, on success, shows them in a dialog under the award's
     * title and description. For users with userType 5 or more the dialog also offers phone and
     * description fields and an add button that posts through addUserToWinners.
     */
    private void getWinnersList(Award mAward) {
        final ProgressDialog progressDialog = new ProgressDialog(ct);
        progressDialog.setMessage("درحال دریافت اطلاعات ...");
        progressDialog.show();


        try {

            RequestQueue requestQueue = getRequestQueue();
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, URLS.URL_GETWINNERS, null,

                    response -> {
                        try {
                            boolean error = response.getBoolean("error");
                            if (error) {
                                String resp = response.getString("resp");

                                FancyToast.makeText(ct,resp
                                        , Toast.LENGTH_LONG, FancyToast.ERROR, false).show();

                            } else {
                                // "resp" holds a JSON array as a string, so it is parsed a second
                                // time. Each element needs eh_id, eh_uid, eh_jid, eh_state,
                                // eh_desc, name, avatarid and phone. One bad element aborts the
                                // whole list through JSONException, and then no dialog is shown.
                                String serverResp = response.getString("resp");

                                JSONArray mjsonarrayResponst = new JSONArray(serverResp);
                                List<Winner> winnerList= new ArrayList<>();
                                Winner winner;


                                // Parsing json
                                for (int i = 0; i < mjsonarrayResponst.length(); i++) {

                                    JSONObject singleObj = mjsonarrayResponst.getJSONObject(i);

                                       winner= new Winner(
                                               singleObj.getInt("eh_id"),
                                               singleObj.getString("eh_uid"),
                                               singleObj.getInt("eh_jid"),
                                               singleObj.getInt("eh_state"),
                                               singleObj.getString("eh_desc"),
                                               singleObj.getString("name"),
                                               singleObj.getInt("avatarid"),
                                               singleObj.getString("phone")
                                        );

                                    winnerList.add(winner);
                                }

                                AlertDialog.Builder builder = new AlertDialog.Builder(ct);

                                LayoutInflater inflater = (LayoutInflater)
                                        ct.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                View layout = inflater.inflate(R.layout.dialog_listof_winners, null);

                                builder.setView(layout);

                                builder.setCancelable(true);

                                final AlertDialog dialog = builder.create();

                                EditText edPhone  = layout.findViewById(R.id.edPhone) ;
                                EditText edDesc  = layout.findViewById(R.id.edDesc) ;


                                Button btnCancell = layout.findViewById(R.id.btnCancell);

                                ImageButton btnAddWinner = layout.findViewById(R.id.btnAddWinner);


                                TextView txtDesc = layout.findViewById(R.id.txtDesc);
                                TextView txtTitle = layout.findViewById(R.id.txtTitle);
                                RecyclerView my_recycler_view = layout.findViewById(R.id.my_recycler_view);

                                txtTitle.setText(mAward.getTitle());
                                txtDesc.setText(mAward.getDesc());


                                // The nested adapter receives the same token and userType, so it
                                // can make its own authorised calls for each winner.
                                AdaptROnlineWinnersList q = new AdaptROnlineWinnersList(winnerList, ct, cdb, userType, userToken);
                                my_recycler_view.setLayoutManager(new LinearLayoutManager(ct, LinearLayoutManager.VERTICAL, false));
                                my_recycler_view.setAdapter(q);

                                // Only admins can add winners
                                if(userType >= 5){
                                    btnCancell.setVisibility(View.VISIBLE);
                                    btnAddWinner.setVisibility(View.VISIBLE);
                                    edPhone.setVisibility(View.VISIBLE);

                                }else {
                                    btnCancell.setVisibility(View.GONE);
                                    btnAddWinner.setVisibility(View.GONE);
                                    edPhone.setVisibility(View.GONE);
                                }



                                btnAddWinner.setOnClickListener(v -> {

                                    // The new winner has a blank uid and takes desc and phone from
                                    // the inputs after trimming, so "  abc  " is sent as "abc".
                                    Winner mWinner = new Winner(0,"", mAward.getId() , 0, edDesc.getText().toString().trim(),
                                            "" ,
                                            0,
                                            edPhone.getText().toString().trim()
                                    );

                                    // This dialog only opens when isForAdd is false, so a
                                    // successful add reopens a new winners dialog instead of
                                    // finishing the activity.
                                    dialog.dismiss();
                                    addUserToWinners(mWinner ,mAward);

                                });


                                btnCancell.setOnClickListener(v -> dialog.dismiss());


                                dialog.show();


                            }
                        } catch (JSONException e) {
                            e.printStackTrace();

                        }
                        progressDialog.dismiss();
                    },
                    error -> progressDialog.dismiss()) {

                /**
                 * Passing some request headers
                 *
                 */
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<String, String>();
                    headers.put("Authorization", "Bearer "+userToken);
                    return headers;
                }

                @Override
                public byte[] getBody() {
                    Date currentTime = new Date();
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(currentTime);
                    Map<String, String> params2 = new HashMap<String, String>();
                    // Only the award id is sent, under the key "onawardid".
                    params2.put("onawardid", "" + mAward.getId());
                    String requestBody = new JSONObject(params2).toString();
                    return requestBody.getBytes();
                }

                @Override
                public String getBodyContentType() {
                    return "application/json";
                }

            };

            // No retry policy is set here, so Volley's default timeout and retry apply, unlike the
            // two other requests.
            requestQueue.add(jsonObjReq);

        } catch (JsonIOException e) {
            e.printStackTrace();

        }

    }

}
