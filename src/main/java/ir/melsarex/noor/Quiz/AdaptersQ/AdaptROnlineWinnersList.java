/*
 * Shows winners as cards with a name, an optional description and an avatar image read from the
 * app's assets, using the avatar record that ContentsDb returns. Tapping a card opens that user's
 * profile. Users whose userType is 5 or more see a delete icon that posts the award id and user id
 * to the server. On success, the first list entry with that same award id and uid is removed and
 * all rows are redrawn. A single static Volley queue, built from the application context on first
 * use, is shared by every instance.
 */
package ir.melsarex.noor.Quiz.AdaptersQ;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.JsonIOException;
import com.shashank.sony.fancytoastlib.FancyToast;

import ir.melsarex.noor.Quiz.ActivitiesQ.ActivityProfile;
import ir.melsarex.noor.Quiz.Utils.Avatar;
import ir.melsarex.noor.Quiz.Utils.Winner;
import ir.melsarex.noor.R;
import ir.melsarex.noor.classes.URLS;
import ir.melsarex.noor.helpers.ContentsDb;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdaptROnlineWinnersList extends RecyclerView.Adapter<AdaptROnlineWinnersList.MyViewHolder> {
    ContentsDb cdb;
    Context ct;
    /**
     * A value of 5 or more shows the delete icon on each row.
     */
    int userType;

    private final String userToken;
    private List<Winner> qList;
    /**
     * Static and created lazily from the application context, so it is reused across deletions and
     * instances instead of being tied to one Activity.
     */
    private static RequestQueue requestQueue;

    public AdaptROnlineWinnersList(List<Winner> qList, Context ct , ContentsDb cdb,int userType, String userToken) {
        this.qList=new ArrayList<>();
        this.qList.clear();
        this.qList = qList;
        this.ct = ct;
        this.cdb=cdb;
        this.userType=userType;
        this.userToken = userToken;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cu_winnerlist, parent, false);

        return new MyViewHolder(itemView);
    }

    /**
     * Visibility of the description and delete icon is set in both directions on each bind,
     * because recycled holders keep the previous row's state.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        FrameLayout fl_award = holder.fl_award;
        TextView txtName= holder.txtName;
        TextView txtDesc= holder.txtDesc;
        ImageView img_delete= holder.img_delete;
        ImageView imgAvatar= holder.imgAvatar;

        txtName.setText(qList.get(position).getName());
        // A description is shown only when it is longer than one character; empty or
        // single-character text hides the view.
        if (qList.get(position).getDesc().length()>1) {
            txtDesc.setVisibility(View.VISIBLE);
            txtDesc.setText(qList.get(position).getDesc());
        }else {
            txtDesc.setVisibility(View.GONE);
        }
        // Looks up the avatar by id to get the asset file name used below.
        Avatar ava=cdb.GetOneAvatars(qList.get(position).getAvatarid());

        AssetManager asm = ct.getAssets();
        try {
            // Avatars are read from assets as Profiles/<fileName>.png. If the file is missing, the
            // image is cleared.
            InputStream is = asm.open("Profiles/" + ava.getFileName()+".png");
            imgAvatar.setImageDrawable(Drawable.createFromStream(is, null));
            is.close();
        } catch (IOException ignored) {
            imgAvatar.setImageDrawable(null);
        }

        // The profile screen receives the user's id as the puid extra.
        fl_award.setOnClickListener(v -> {

            Intent inte = new Intent(ct, ActivityProfile.class);
            inte.putExtra("puid", qList.get(position).getUid());
            ct.startActivity(inte);
        });

        if (userType>=5){
            img_delete.setVisibility(View.VISIBLE);
        }else {
            img_delete.setVisibility(View.GONE);
        }

        img_delete.setOnClickListener(v -> {
            // Uses the row's current position for the ids sent; the removal matches those ids.
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) return;
            removeWinner(qList.get(pos).getAwardid(),qList.get(pos).getUid(),pos);
        });

    }
    @Override
    public int getItemCount() {
        return qList.size();
    }

    /**
     * Shows a progress dialog, then posts jid and uid as JSON with a Bearer token; the dialog
     * closes on both success and error. The response is read as error and resp, and resp is shown
     * when error is true.
     */
    private void removeWinner(int id, String uid, int position) {
        final ProgressDialog prgg= new ProgressDialog(ct);
        prgg.setMessage("درحال دریافت اطلاعات ...");
        prgg.show();
        try {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(ct.getApplicationContext());
            }


            // No retry policy is set here, so Volley's default timeout and retry apply.
            JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.POST, URLS.URL_DELETEUSERFROMWINNERS, null,
                    response12 -> {

                        try {
                            if (response12.getBoolean("error")){
                                FancyToast.makeText(ct,response12.getString("resp"),1,3,false).show();

                            }else{
                                FancyToast.makeText(ct,"با موفقیت انجام شد",1,1,false).show();

                                // Removes by matching both award id and uid rather than by
                                // position, because rows may have moved while the request was
                                // pending. Only the first match is removed.
                                for (int i = 0; i < qList.size(); i++) {
                                    if (qList.get(i).getAwardid() == id && uid.equals(qList.get(i).getUid())) {
                                        qList.remove(i);
                                        break;
                                    }
                                }
                                AdaptROnlineWinnersList.this.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                        prgg.dismiss();
                    },
                    error -> prgg.dismiss()

            )  {
                @Override
                public Map<String, String> getHeaders() {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("Authorization", "Bearer " + userToken);

                    return map;
                }
                @Override
                public byte[] getBody() {
                    Date date =new Date();
                    Calendar cal=Calendar.getInstance();
                    cal.setTime(date);
            
                    HashMap<String, String> params2 = new HashMap<String, String>();
                    // jid carries the award id of the row being removed, alongside the winner's
                    // uid.
                    params2.put("jid", ""+id);
                    params2.put("uid", uid);
                    params2.put("tok", "TOK_PLACEHOLDER");
                    String str= new JSONObject(params2).toString();
                    return new JSONObject(params2).toString().getBytes();
                }
                @Override
                public String getBodyContentType() {
                    return "application/json";
                }
            };

            requestQueue.add(postRequest);
        } catch (JsonIOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Looks up the card, name, description, avatar and delete views once per holder.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        FrameLayout fl_award;
        TextView txtName,txtDesc;
        ImageView imgAvatar,img_delete;



        public MyViewHolder( View itemView) {
            super(itemView);
            fl_award = itemView.findViewById(R.id.mycardview);
            txtName = itemView.findViewById(R.id.txt_name);
            txtDesc = itemView.findViewById(R.id.txt_desc);
            imgAvatar = itemView.findViewById(R.id.imgAvatar);
            img_delete = itemView.findViewById(R.id.img_delete);

        }



    }
}
