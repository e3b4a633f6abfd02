/*
 * Shows an overall score ranking. Each row has the rank, name, score and an avatar from the app
 * assets, and tapping a row opens ActivityProfile for that user. The current user's row, matched
 * by the uid passed to the constructor, gets a green card background. The user type is read from
 * SharedStorageUtils on each bind, and users of type 6 or higher see a checkbox that toggles the
 * selected flag of the ScoreRanks items in the caller's list.
 */
package ir.melsarex.noor.Quiz.AdaptersQ;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.melsarex.noor.Quiz.ActivitiesQ.ActivityProfile;
import ir.melsarex.noor.Quiz.Utils.Avatar;
import ir.melsarex.noor.Quiz.Utils.ScoreRanks;
import ir.melsarex.noor.R;
import ir.melsarex.noor.helpers.ContentsDb;
import ir.melsarex.noor.helpers.SharedStorageUtils;
import ir.melsarex.noor.helpers.TranslatesDb;
import ir.melsarex.noor.helpers.UserDb;

import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import saman.zamani.persiandate.PersianDate;

public class AdaptROnlineRank extends RecyclerView.Adapter<AdaptROnlineRank.MyViewHolder> {


    private List<ScoreRanks> rList = new ArrayList<>();


    Context ct;
    UserDb db;
    ContentsDb cdb;
    TranslatesDb tdb;
    private String uid;

    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ENGLISH);
    DecimalFormat mFormat = new DecimalFormat("00", symbols);

    PersianDate p = new PersianDate();
    SharedStorageUtils storage;


    public AdaptROnlineRank(List<ScoreRanks> rList, Context ct, UserDb db, ContentsDb cdb, TranslatesDb tdb, String uid) {
        this.rList.clear();
        // Holds the caller's list, so selection toggles change the caller's own items.
        this.rList = rList;
        this.ct = ct;
        this.cdb = cdb;
        this.db = db;
        this.tdb = tdb;
        this.uid = uid;
        // Created once per adapter and queried on every bind for the current user's type.
        storage = new SharedStorageUtils(ct);
    }

    @Override
    public AdaptROnlineRank.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.cu_ranklist, parent, false);
        return new AdaptROnlineRank.MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        FrameLayout fl_result = holder.fl_result;

        TextView txtRotbe = holder.txtRotbe;
        TextView txtName = holder.txtName;

        TextView txtScore = holder.txtScore;
        ImageView img_avatar = holder.imgAvatar;


        ScoreRanks result = rList.get(position);


        txtRotbe.setText("" + result.getRank());
        txtName.setText("" + result.getName());
        txtScore.setText("" + result.getScore());


        // getUser is called on each bind, so a type change in storage shows up at the next rebind.
        // Types below 6 hide the checkbox.
        if (storage.getUser().getType() >= 6) {
            holder.chAye.setVisibility(View.VISIBLE);

            // The checked state comes from the model before the click listener is attached, so
            // rebinding restores it without toggling anything.
            holder.chAye.setChecked(result.isSelected());
            // The tag holds the bound position, so a recycled holder toggles the item it shows
            // now.
            holder.chAye.setTag(position);
            holder.chAye.setOnClickListener(view -> {
                int pos = (int) holder.chAye.getTag();
                rList.get(pos).setSelected(!rList.get(pos).isSelected());
            });
        } else if (storage.getUser().getType() >= 5) {
            holder.chAye.setVisibility(View.GONE);
        } else {
            holder.chAye.setVisibility(View.GONE);
        }


        // Avatars load from assets/Profiles/<name>.png. A missing file clears the image view.
        Avatar avatar = cdb.GetOneAvatars(result.getAvatarId());
        InputStream inputStream;
        try {
            inputStream = ct.getAssets().open("Profiles/" + avatar.getFileName() + ".png");
            Drawable d = Drawable.createFromStream(inputStream, null);
            img_avatar.setImageDrawable(d);
            inputStream.close();
        } catch (IOException ignored) {
            img_avatar.setImageDrawable(null);
        }


        fl_result.setOnClickListener(view -> {
            Intent intent = new Intent(ct, ActivityProfile.class);
            intent.putExtra("puid", result.getUId());
            ct.startActivity(intent);
        });


        // Both branches set a background, so a recycled card that once showed the current user is
        // reset for other users' rows.
        if (result.getUId().equals(uid)) {
            fl_result.setBackgroundResource(R.drawable.layout_bg_green_dn);
        } else fl_result.setBackgroundResource(R.drawable.layout_bg_dn);


    }

    @Override
    public int getItemCount() {
        return rList.size();
    }


    /**
     * Finds the ranking row views once when cu_ranklist is inflated; the rank text uses the
     * txt_rank id.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        FrameLayout fl_result;
        TextView txtRotbe;
        TextView txtName;
        TextView txtScore;
        CheckBox chAye;
        ImageView imgAvatar;

        public MyViewHolder(View view) {
            super(view);

            chAye = view.findViewById(R.id.checkBox);
            fl_result = view.findViewById(R.id.mycardview);
            txtRotbe = view.findViewById(R.id.txt_rank);
            txtName = view.findViewById(R.id.txt_name);
            txtScore = view.findViewById(R.id.txt_score);
            imgAvatar = view.findViewById(R.id.imgAvatar);
        }
    }
}
