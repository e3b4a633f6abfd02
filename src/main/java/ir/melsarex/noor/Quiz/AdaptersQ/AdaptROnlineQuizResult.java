/*
 * Shows the results of one online quiz as a ranked list. Each row has the rank, name, true and
 * false counts and an avatar from the app assets; depending on the QuizSetting it also has time
 * spent, and a score with a bonus badge. The current user's rank is highlighted by comparing each
 * result's uid with the uid passed in. Users of type 6 or higher get a checkbox on each row that
 * toggles a selected flag on the result objects in the caller's list. Tapping a row opens
 * ActivityProfile with that result's uid.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.melsarex.noor.Quiz.ActivitiesQ.ActivityProfile;
import ir.melsarex.noor.Quiz.Utils.Avatar;
import ir.melsarex.noor.Quiz.Utils.QuizResult;
import ir.melsarex.noor.Quiz.Utils.QuizSetting;
import ir.melsarex.noor.R;
import ir.melsarex.noor.helpers.ContentsDb;
import ir.melsarex.noor.helpers.SharedStorageUtils;
import ir.melsarex.noor.helpers.TranslatesDb;
import ir.melsarex.noor.helpers.UserDb;

import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AdaptROnlineQuizResult extends RecyclerView.Adapter<AdaptROnlineQuizResult.MyViewHolder> {


    private List<QuizResult> rList;

    Context ct;
    UserDb db;
    ContentsDb cdb;
    TranslatesDb tdb;
    private String uid;
    private QuizSetting qSet;
    private int userType;
    SharedStorageUtils storage;


    DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ENGLISH);


    public AdaptROnlineQuizResult(List<QuizResult> rList, Context ct, UserDb db, ContentsDb cdb, TranslatesDb tdb, String uid, QuizSetting qset, int userType) {
        this.rList = new ArrayList<>();
        this.rList.clear();
        // Keeps the caller's list itself, so selection changes made here are visible to whoever
        // holds that list.
        this.rList = rList;
        this.ct = ct;
        this.cdb = cdb;
        this.db = db;
        this.tdb = tdb;
        this.uid = uid;
        this.qSet = qset;
        this.userType = userType;
        storage = new SharedStorageUtils(ct);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =
                LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.cu_resultlist, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        FrameLayout fl_result = holder.fl_result;

        TextView txtRotbe = holder.txtRotbe;
        TextView txtPhone = holder.txtPhone;

        TextView txtTrueCount = holder.txtTrueCount;
        TextView txtFalseCount = holder.txtFalseCount;
        TextView txtremaintime = holder.txtremaintime;
        TextView txtScore = holder.txtScore;
        TextView txtPlusScore = holder.txtPlusScore;
        ImageView img_avatar = holder.img_avatar;


        QuizResult result = rList.get(position);


        txtRotbe.setText("" + result.getRank());
        txtPhone.setText("" + result.getName());
        txtFalseCount.setText("" + result.getFalseCount());
        txtTrueCount.setText("" + result.getTrueCount());

        // Only types 6 and up see the checkbox; every lower type gets GONE.
        if (this.userType >= 6) {
            holder.chAye.setVisibility(View.VISIBLE);

            // setChecked runs before the listener is attached and does not fire click listeners,
            // so restoring the state on rebind leaves the model unchanged.
            holder.chAye.setChecked(result.isSelected());
            // The position is stored in the tag on each bind, so a recycled holder toggles the
            // item it shows now and not the one it was first bound to.
            holder.chAye.setTag(position);
            holder.chAye.setOnClickListener(view -> {
                int pos = (int) holder.chAye.getTag();
                rList.get(pos).setSelected(!rList.get(pos).isSelected());
            });
        } else if (this.userType >= 5) {
            holder.chAye.setVisibility(View.GONE);
        } else {
            holder.chAye.setVisibility(View.GONE);
        }


        // The avatar file name comes from the contents database and maps to
        // assets/Profiles/<name>.png. If the asset is missing, the image view is cleared.
        Avatar avatar = cdb.GetOneAvatars(result.getAvatarid());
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
            intent.putExtra("puid", result.getUid());
            ct.startActivity(intent);
        });

        // Time spent is shown only for timed quizzes, as the string the result already holds.
        if (qSet.isHasTiming()) {
            txtremaintime.setVisibility(View.VISIBLE);
            txtremaintime.setText(result.getTimeSpent());
        } else {
            txtremaintime.setVisibility(View.GONE);
        }
        // The row whose uid equals the uid passed to the constructor gets a green rank background.
        // Every other row gets a plain color, which also resets recycled rows.
        if (result.getUid().equals(uid)) {
            txtRotbe.setBackgroundResource(R.drawable.layout_bg_green_dn);
        } else txtRotbe.setBackgroundResource(R.color.null_dn);


        if (qSet.isHasScoring()) {
            txtScore.setVisibility(View.VISIBLE);
            txtScore.setText(result.getScore() + " امتیاز");

            // Bonus badge: ranks up to 3 show rotbeA on gold, 4 to 10 show rotbeB on silver, and
            // ranks above 10 show nothing. Example: rank 7 shows "+ " followed by rotbeB on a
            // silver background.
            if (result.getRank() <= 10) {
                txtPlusScore.setVisibility(View.VISIBLE);
                if (result.getRank() <= 3) {
                    txtPlusScore.setText("+ " + qSet.getScores().getRotbeA());
                    txtPlusScore.setBackgroundResource(R.drawable.layout_bg_gold);
                } else {
                    txtPlusScore.setText("+ " + qSet.getScores().getRotbeB());
                    txtPlusScore.setBackgroundResource(R.drawable.layout_bg_silver);
                }
            } else txtPlusScore.setVisibility(View.GONE);
        } else {
            // Without scoring, neither the score nor the bonus badge is shown.
            txtPlusScore.setVisibility(View.GONE);
            txtScore.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return rList.size();
    }


    /**
     * Finds the result row views once when cu_resultlist is inflated; they are reused on every
     * bind of this holder.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        FrameLayout fl_result;
        TextView txtRotbe;
        TextView txtPhone;
        TextView txtTrueCount;
        TextView txtFalseCount;
        TextView txtremaintime;
        TextView txtScore;
        TextView txtPlusScore;
        CheckBox chAye;
        private ImageView img_avatar;


        public MyViewHolder(View view) {
            super(view);

            chAye = view.findViewById(R.id.checkBox);
            fl_result = view.findViewById(R.id.mycardview);
            txtRotbe = view.findViewById(R.id.txt_rotbe);
            txtPhone = view.findViewById(R.id.txt_phone);
            txtTrueCount = view.findViewById(R.id.txt_truecount);
            txtFalseCount = view.findViewById(R.id.txt_falsecount);
            txtremaintime = view.findViewById(R.id.txt_remaintime);
            txtScore = view.findViewById(R.id.txt_score);
            txtPlusScore = view.findViewById(R.id.txt_plusscore);
            img_avatar = view.findViewById(R.id.img_avatar);


        }
    }
}
