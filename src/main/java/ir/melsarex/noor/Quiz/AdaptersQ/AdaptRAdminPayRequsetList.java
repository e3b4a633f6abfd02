/*
 * Shows an admin a RecyclerView of payment requests, each row with price, date, description, type
 * and a status label, color and icon. Tapping a row's status icon opens a dialog with the
 * requester's details. From there the admin can open the requester's profile, copy the card or
 * account number, and choose a new state with three radio buttons. Saving posts the request id,
 * user id, chosen state, admin id, admin note and price as JSON, with a bearer token, through a
 * static Volley queue that all adapter instances share. When the server reply reports no error,
 * the in-memory item takes the new state and every row is rebound.
 */
package ir.melsarex.noor.Quiz.AdaptersQ;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.JsonIOException;
import com.shashank.sony.fancytoastlib.FancyToast;

import ir.melsarex.noor.Quiz.ActivitiesQ.ActivityProfile;
import ir.melsarex.noor.R;
import ir.melsarex.noor.classes.PayRequest;
import ir.melsarex.noor.classes.URLS;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class AdaptRAdminPayRequsetList extends RecyclerView.Adapter<AdaptRAdminPayRequsetList.MyViewHolder> {

    Context ct;

    /**
     * The constructor replaces this list with the caller's list, so the adapter reads the same
     * PayRequest objects the caller holds, and a successful save changes their state in place.
     */
    private List<PayRequest> tlist = new ArrayList<>();
    /**
     * usertoken goes into the Authorization header and adminId into the body of every state-change
     * request.
     */
    private final String usertoken, adminId;
    /**
     * Static, so one queue serves every adapter instance; it is built from the application
     * context, so it does not keep a reference to an activity.
     */
    private static RequestQueue queue;

    public AdaptRAdminPayRequsetList(List<PayRequest> tlist, Context ct, String token, String adminId) {
        // Empties only the fresh list from the field initializer before the argument replaces it,
        // so the caller's list is not cleared.
        this.tlist.clear();
        this.tlist = tlist;
        this.ct = ct;
        usertoken = token;
        this.adminId = adminId;
    }

    /**
     * Looks up the six row views once per inflated row, so binding a recycled row needs no further
     * findViewById calls.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {


        TextView txtPrice;
        TextView txtDate;
        TextView txtDesc;
        public TextView txtType;
        public TextView txtState;
        public ImageView imState;


        public MyViewHolder(View v) {
            super(v);

            txtPrice = v.findViewById(R.id.txt_price);
            txtDate = v.findViewById(R.id.txt_date);
            txtDesc = v.findViewById(R.id.txt_desc);
            txtType = v.findViewById(R.id.txt_type);
            txtState = v.findViewById(R.id.txt_state);
            imState = v.findViewById(R.id.img_state);

        }


    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row itself; passing the parent keeps
        // the layout params declared in the row layout.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cu_payrequsetlist, viewGroup, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, final int i) {
        TextView txtPrice = myViewHolder.txtPrice;
        TextView txtDate = myViewHolder.txtDate;
        TextView txtDesc = myViewHolder.txtDesc;

        TextView txtType = myViewHolder.txtType;
        TextView txtState = myViewHolder.txtState;

        ImageView imState = myViewHolder.imState;

        // MessageFormat groups the digits by locale, so a price of 1500000 shows as 1,500,000 in
        // an English locale.
        txtPrice.setText(MessageFormat.format("{0} تومان", tlist.get(i).getPrice()));
        txtDate.setText(tlist.get(i).getShdate());
        txtDesc.setText(tlist.get(i).getDesc());
        // States 0, 1 and 2 each set their own label, color and icon; any other value leaves the
        // recycled row's previous label, color and icon in place.
        if (tlist.get(i).getState() == 0) {
            txtState.setText("درحال بررسی");
            txtState.setTextColor(ct.getResources().getColor(petrov.kristiyan.colorpicker.R.color.color3));
            imState.setImageDrawable(ct.getResources().getDrawable(R.drawable.ic_check_circle));
        } else if (tlist.get(i).getState() == 1) {
            txtState.setText("انجام شده");
            txtState.setTextColor(ct.getResources().getColor(petrov.kristiyan.colorpicker.R.color.color7));
            imState.setImageDrawable(ct.getResources().getDrawable(R.drawable.ic_check_circle));
        } else if (tlist.get(i).getState() == 2) {
            txtState.setText("رد شده");
            txtState.setTextColor(ct.getResources().getColor(petrov.kristiyan.colorpicker.R.color.color4));
            imState.setImageDrawable(ct.getResources().getDrawable(R.drawable.ic_delete));
        }

        txtType.setText(tlist.get(i).getRType().getName());


        // The listener captures the index from this bind, and the dialog and any later update of
        // the list use that index.
        imState.setOnClickListener(v -> ShowDialogForChangeStatus(tlist.get(i), i));

    }

    @SuppressLint("SetTextI18n")
    private void ShowDialogForChangeStatus(PayRequest req, final int position) {
        android.app.AlertDialog.Builder mBuilder = new AlertDialog.Builder(ct);
        LayoutInflater inflater = (LayoutInflater) ct.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent because AlertDialog supplies its own container for the
        // custom view.
        @SuppressLint("InflateParams") View mView = inflater.inflate(R.layout.dialog_change_req_state, null);
        mBuilder.setView(mView);
        mBuilder.setCancelable(true);

        final android.app.AlertDialog dialog = mBuilder.create();
        TextView tv_name = mView.findViewById(R.id.tv_name);
        TextView tv_phone = mView.findViewById(R.id.tv_phone);
        TextView tv_userdesc = mView.findViewById(R.id.tv_userdesc);
        TextView tv_price = mView.findViewById(R.id.tv_price);
        TextView tv_number = mView.findViewById(R.id.tv_number);
        TextView tv_type = mView.findViewById(R.id.tv_type);
        EditText ed_admindesc = mView.findViewById(R.id.ed_admindesc);

        RadioButton rbwait = mView.findViewById(R.id.rbwait);
        RadioButton rbdone = mView.findViewById(R.id.rbdone);
        RadioButton rbcancel = mView.findViewById(R.id.rbcancel);
        Button btnsave = mView.findViewById(R.id.btnSave);

        tv_name.setText(req.getUser().getName());
        tv_phone.setText(MessageFormat.format("موبایل: {0}", req.getUser().getPhone()));
        tv_userdesc.setText(MessageFormat.format("توضیح: {0}", req.getDesc()));
        tv_price.setText(MessageFormat.format("مبلغ: {0}", req.getPrice()));
        // Type id 1 gets the card-number label, and every other type id gets the other label,
        // followed by the number itself.
        tv_number.setText(
                MessageFormat.format("{0}{1}", req.getRType().getId() == 1 ? "شماره کارت: "
                        : "شماره اعتباری: ", req.getShomare()
                ));

        tv_name.setOnClickListener(v -> {
            Intent i = new Intent(ct, ActivityProfile.class);
            // The profile screen receives the requester's id under the key "puid".
            i.putExtra("puid", req.getUser().getId());
            ct.startActivity(i);
        });
        tv_number.setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) ct.getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies only the raw number, without the label prefix shown in the text view.
            ClipData clip = ClipData.newPlainText(" ", req.getShomare());
            clipboard.setPrimaryClip(clip);
            FancyToast.makeText(ct, "کپی شد", FancyToast.LENGTH_LONG, FancyToast.SUCCESS, false).show();
        });

        tv_type.setText(req.getRType().getName());

        // Preselects the button that matches the current state; for an unknown state no button is
        // checked, and saving without a choice then sends 0.
        switch (req.getState()) {
            case 0:
                rbwait.setChecked(true);
                break;
            case 1:
                rbdone.setChecked(true);
                break;
            case 2:
                rbcancel.setChecked(true);
                break;
            default:
                break;
        }

        btnsave.setOnClickListener(v -> {
            // Starts at 0, the wait button's value, and is then overridden by the done check and
            // after it the cancel check, so 2 would win if both were checked.
            int state = 0;

            if (rbdone.isChecked()) {
                state = 1;
            }
            if (rbcancel.isChecked()) {
                state = 2;
            }

            String admindesc = ed_admindesc.getText().toString().trim();
            setIssubmitState(
                    req.getId(),
                    state,
                    position,
                    admindesc,
                    req.getPrice(),
                    req.getUser().getId());
            // The dialog closes as soon as the request is queued, without waiting for the reply;
            // the progress dialog from setIssubmitState covers the wait.
            dialog.dismiss();
        });

        dialog.show();
    }

    private void setIssubmitState(final int prid, final int state,
                                  final int position,
                                  final String admindesc,
                                  final int reqprice,
                                  final String uid) {
        // Stays on screen until either the success or the error listener dismisses it.
        final ProgressDialog pd = new ProgressDialog(ct);
        pd.setMessage("درحال دریافت اطلاعات ...");
        pd.show();

        try {

            // One queue is made on the first save and reused afterwards.
            if (queue == null) {
                queue = Volley.newRequestQueue(ct.getApplicationContext());
            }

            JsonObjectRequest jr = new JsonObjectRequest(Request.Method.POST, URLS.URL_CHANGEREQSTATE, null,
                    response -> {

                        try {
                            Log.e("response", response.toString());

                            // The reply must carry a boolean "error"; when it is true, the
                            // server's "resp" string is shown to the admin unchanged.
                            Boolean isError = response.getBoolean("error");

                            if (isError) {
                                FancyToast.makeText(ct, response.getString("resp"), FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
                            } else {
                                FancyToast.makeText(ct, "با موفقیت انجام شد", FancyToast.LENGTH_LONG, FancyToast.SUCCESS, false).show();

                                // The local item changes only on success, and notifyDataSetChanged
                                // then rebinds every row so the status label, color and icon
                                // follow the new state.
                                tlist.get(position).setState(state);
                                notifyDataSetChanged();

                            }

                            pd.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        pd.dismiss();
                    },
                    error -> {
                        pd.dismiss();
                        FancyToast.makeText(ct, "خطا در ارتباط با سرور", FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
                    }) {

                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<>();
                    // Each request sends the token as a bearer credential; an empty token still
                    // produces the header.
                    headers.put("Authorization", "Bearer " + usertoken);
                    return headers;
                }

                @Override
                public byte[] getBody() {
                    Date d = new Date();
                    Calendar cc = Calendar.getInstance();
                    cc.setTime(d);


                    // Every value is sent as a string, so prid 42 and state 1 appear in the JSON
                    // as "42" and "1".
                    final Map<String, String> jsonParams = new HashMap<>();
                    jsonParams.put("prid", "" + prid);
                    jsonParams.put("uid", "" + uid);
                    jsonParams.put("state", "" + state);
                    jsonParams.put("adminid", adminId);
                    jsonParams.put("admindesc", admindesc);
                    jsonParams.put("reqprice", "" + reqprice);





                    Log.e("jlog", new JSONObject(jsonParams).toString());
                    // The constructor's JSON argument is null, so Volley sends these bytes as the
                    // body with the content type below; getBytes uses the platform default
                    // charset, which is UTF-8 on Android.
                    return new JSONObject(jsonParams).toString().getBytes();
                }

                @Override
                public String getBodyContentType() {
                    return "application/json";
                }

            };

            // Sets a 20-second timeout with 0 retries, so a slow server fails once after 20 s and
            // the error listener shows its toast instead of sending the state change again.
            jr.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(20), 0, 1f));
            queue.add(jr);

        } catch (JsonIOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // The count follows the current size of the list shared with the caller.
        return tlist.size();
    }
}
