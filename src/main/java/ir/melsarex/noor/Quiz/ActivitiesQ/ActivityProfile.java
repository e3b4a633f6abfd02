/*
 * Shows one user's quiz profile, fetched from the server by the id passed in the "puid" extra.
 * onCreate binds the views, reads the signed-in user from SharedStorageUtils, opens ContentsDb and
 * calls getData. getData's response fills medalstatelist and ProfileUser, then calls fillfileds to
 * populate the screen. fillfileds calls ShowEarnMedals before FillEarnMedals, and only for the
 * viewer's own profile or for viewers whose type is 5 or more. Tapping a medal panel calls
 * getquizlist, which lists that medal type's stages in a dialog. Viewers of type 6 or more can
 * grant a price to the shown user through addUserPrice. All three requests share one lazily
 * created Volley queue, which onDestroy stops.
 */
package ir.melsarex.noor.Quiz.ActivitiesQ;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.shashank.sony.fancytoastlib.FancyToast;

import ir.melsarex.noor.Quiz.AdaptersQ.AdaptROnlineMedalList;
import ir.melsarex.noor.Quiz.Utils.Avatar;
import ir.melsarex.noor.Quiz.Utils.MedalState;
import ir.melsarex.noor.Quiz.Utils.PriceType;
import ir.melsarex.noor.R;
import ir.melsarex.noor.adapters.SpinAdapterPriceType;
import ir.melsarex.noor.classes.URLS;
import ir.melsarex.noor.classes.User;
import ir.melsarex.noor.classes.UserLevel;
import ir.melsarex.noor.helpers.ContentsDb;
import ir.melsarex.noor.helpers.SharedStorageUtils;

import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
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
 * Keeps two users apart: thisuser is the signed-in viewer read from storage, and ProfileUser is
 * the profile being shown, built from the server response. Which parts of the screen appear
 * depends on comparing their ids and on the viewer's type.
 */
public class ActivityProfile extends AppCompatActivity {

    /**
     * Tapping this frame opens the static score description dialog through ShowDetailsDialog.
     */
    FrameLayout flLevel;
    /**
     * The per-medal bars (pbQuiz through pbR3) are bound in ShowEarnMedals and stay null until it
     * runs; pBarSath is bound in onCreate and shows progress within the current level.
     */
    private ProgressBar pbQuiz, pbScore, pbCorrect, pbR1, pbR2, pbR3, pBarSath;
    private TextView tvTitleQuiz, tvTitleScore, tvTitleCorrect, tvTitleR1, tvTitleR2, tvTitleR3;
    private TextView tvUserQuiz, tvUserScore, tvUserCorrect, tvUserR1, tvUserR2, tvUserR3;
    private TextView tvToNextQuiz, tvToNextScore, tvToNextCorrect, tvToNextR1, tvToNextR2, tvToNextR3;
    private FrameLayout flEarn, flQuiz, flScore, flCorrect, flR1, flR2, flR3;
    private AdaptROnlineMedalList adapter;
    private AppCompatTextView tvCity, tvJensiat;
    private SpinAdapterPriceType atAdapter;
    /**
     * Built in getData from the "usermedalstate" array in the server's order. FillEarnMedals reads
     * it only by position: 0 against the score, 1 the quiz count, 2 the correct count, 3
     * Count3Rank, 4 Count2Rank and 5 Count1Rank, so the server must send at least six entries in
     * that order.
     */
    private List<MedalState> medalstatelist;
    private ConstraintLayout lay_pblevel;
    private ImageView imgTarakoneshHa, imgAddPrice, imgKhadem, imgHami;
    private ImageView imgEditUser, imgAvatar, imgLevel;
    private FrameLayout lay_ch, lay_neshan;
    private TextView tvPhoneNumber;
    private AppCompatTextView edName, edAge;
    private TextView tvScore, tvMedal, tvToNextLevel;
    /**
     * Supplies the signed-in user and both bearer tokens that the request headers read.
     */
    SharedStorageUtils storage;
    /**
     * The viewer, loaded once in onCreate; fillfileds compares its id and type with the shown
     * user's to choose what to reveal.
     */
    private User thisuser;
    private ContentsDb cdb;
    /**
     * Id of the profile to show; getData sends it in its request body and the transactions button
     * forwards it as "userid".
     */
    private String profileUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        edAge = findViewById(R.id.ed_age);
        flLevel = findViewById(R.id.fllevel);
        edName = findViewById(R.id.ed_name);
        pBarSath = findViewById(R.id.pb_level);
        imgAddPrice = findViewById(R.id.imgAddPrice);
        imgTarakoneshHa = findViewById(R.id.show_tarakonesh);
        tvCity = findViewById(R.id.spcity);
        tvJensiat = findViewById(R.id.spjensiat);
        lay_ch = findViewById(R.id.lay_ch);
        imgAvatar = findViewById(R.id.imgAvatar);
        imgLevel = findViewById(R.id.imgLevel);
        imgEditUser = findViewById(R.id.imgEdituser);
        tvPhoneNumber = findViewById(R.id.txtphonenumber);
        tvScore = findViewById(R.id.txtscore);
        tvMedal = findViewById(R.id.txtmedal);
        tvToNextLevel = findViewById(R.id.txt_leveldesc);
        imgHami = findViewById(R.id.imgHami);
        imgKhadem = findViewById(R.id.imgKhadem);
        lay_neshan = findViewById(R.id.lay_neshan);
        lay_pblevel = findViewById(R.id.lay_pblevel);
        // Storage must exist before getData runs, because the request's getHeaders reads the token
        // from it.
        storage = new SharedStorageUtils(getApplicationContext());
        // The database is opened here because fillfileds later looks up the avatar and city rows
        // from it inside the network callback.
        cdb = ContentsDb.getInstance(ActivityProfile.this);
        cdb.open();
        profileUserId = getIntent().getStringExtra("puid");
        thisuser = storage.getUser();
        // The request is asynchronous, so ProfileUser stays null until the response arrives and
        // fillfileds has run.
        getData();
        // Copies the shown phone number to the system clipboard as plain text and confirms with a
        // toast.
        tvPhoneNumber.setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(" ", tvPhoneNumber.getText().toString());
            clipboard.setPrimaryClip(clip);
            FancyToast.makeText(ActivityProfile.this, "کپی شد", FancyToast.LENGTH_LONG, FancyToast.SUCCESS, false).show();
        });
        flLevel.setOnClickListener(v -> {
            ShowDetailsDialog();
        });
        // Opens the edit screen in edit mode for the signed-in user, using the phone from storage
        // rather than the shown profile's, and then finishes this activity.
        imgEditUser.setOnClickListener(v -> {
            Intent myIntent = new Intent(ActivityProfile.this, ActivityEditProfile.class);
            myIntent.putExtra("registeroredit", true);
            myIntent.putExtra("userphonenumber", storage.getUser().getPhone());
            startActivity(myIntent);
            finish();
        });
        // Opens the transactions screen for the shown profile's id.
        imgTarakoneshHa.setOnClickListener(v -> {
            Intent myIntent = new Intent(ActivityProfile.this, ActivityTarakonesh.class);
            myIntent.putExtra("userid", profileUserId);
            startActivity(myIntent);
        });
        // Builds the add-price dialog. The four quick buttons only overwrite the amount field, and
        // the spinner starts on the first price type from PriceType.getPriceTypes.
        imgAddPrice.setOnClickListener(v -> {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            View dialogView = getLayoutInflater().inflate(R.layout.dialog_add_price, null);
            final EditText edPrice = dialogView.findViewById(R.id.ed_price);
            final EditText edDesc = dialogView.findViewById(R.id.ed_desc);
            final Spinner spinTAdapter = dialogView.findViewById(R.id.spintype);
            final Button btnSubmit = dialogView.findViewById(R.id.btn_submit_price);
            final Button btn1000 = dialogView.findViewById(R.id.btn_1000);
            final Button btn2000 = dialogView.findViewById(R.id.btn_2000);
            final Button btn5000 = dialogView.findViewById(R.id.btn_5000);
            final Button btn10000 = dialogView.findViewById(R.id.btn_10000);
            btn1000.setOnClickListener(view -> edPrice.setText("1000"));
            btn2000.setOnClickListener(view -> edPrice.setText("2000"));
            btn5000.setOnClickListener(view -> edPrice.setText("5000"));
            btn10000.setOnClickListener(view -> edPrice.setText("10000"));
            atAdapter = new SpinAdapterPriceType(this, R.layout.spin_item, PriceType.getPriceTypes());
            spinTAdapter.setAdapter(atAdapter);
            spinTAdapter.setSelection(0);
            dialogBuilder.setView(dialogView);
            dialogBuilder.setCancelable(true);
            AlertDialog alert = dialogBuilder.create();
            alert.show();
            // The recipients list holds a single User whose only field set is the shown profile's
            // id; addUserPrice serialises this list with Gson into the "uild" field.
            List<User> userIdList = new ArrayList<>();
            User us = new User();
            us.setId(ProfileUser.getId());
            userIdList.add(us);
            btnSubmit.setOnClickListener(v1 -> {
                // An empty or non-numeric amount such as "12a" makes parseInt throw; the toast
                // appears, the handler returns and the dialog stays open so the amount can be
                // corrected.
                int price;
                try {
                    price = Integer.parseInt(edPrice.getText().toString());
                } catch (NumberFormatException e) {
                    FancyToast.makeText(ActivityProfile.this, "مبلغ وارد شده معتبر نیست", FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
                    return;
                }
                // The spinner's selected position, not an id, is sent as the price type; the
                // dialog closes right after the request is queued.
                addUserPrice(price, edDesc.getText().toString(), spinTAdapter.getSelectedItemPosition(), userIdList);
                alert.dismiss();
            });
        });
        // Opens the badge description dialog and fills its three images from assets h1, h2 and h3.
        // If an asset fails to open, that image view is left as the layout defines it. The details
        // button opens an external page in a browser and then closes the dialog.
        imgHami.setOnClickListener(v -> {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            View dialogView = getLayoutInflater().inflate(R.layout.dialog_hami_desc, null);
            final ImageView imgGold = dialogView.findViewById(R.id.imggold);
            final ImageView imgSliver = dialogView.findViewById(R.id.imgsilver);
            final ImageView imgBoronz = dialogView.findViewById(R.id.imgboronz);
            final Button btnDetails = dialogView.findViewById(R.id.btn_details);
            dialogBuilder.setView(dialogView);
            dialogBuilder.setCancelable(true);
            AlertDialog alert = dialogBuilder.create();
            alert.show();
            try {
                InputStream ims = getAssets().open("neshans/h1.png");
                Drawable d = Drawable.createFromStream(ims, null);
                imgGold.setImageDrawable(d);
                ims.close();
            } catch (IOException ignored) {
            }
            try {
                InputStream ims = getAssets().open("neshans/h2.png");
                Drawable d = Drawable.createFromStream(ims, null);
                imgSliver.setImageDrawable(d);
                ims.close();
            } catch (IOException ignored) {
            }
            try {
                InputStream ims = getAssets().open("neshans/h3.png");
                Drawable d = Drawable.createFromStream(ims, null);
                imgBoronz.setImageDrawable(d);
                ims.close();
            } catch (IOException ignored) {
            }
            btnDetails.setOnClickListener(v12 -> {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://portal.example/donate/")));
                alert.dismiss();
            });
        });
        // Same dialog flow as the badge above, using the kh1 to kh3 assets and a different
        // external page.
        imgKhadem.setOnClickListener(v -> {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            View dialogView = getLayoutInflater().inflate(R.layout.dialog_khadem_desc, null);
            final ImageView imgGold = dialogView.findViewById(R.id.imggold);
            final ImageView imgSliver = dialogView.findViewById(R.id.imgsilver);
            final ImageView imgBoronz = dialogView.findViewById(R.id.imgboronz);
            final Button btnDetails = dialogView.findViewById(R.id.btn_details);
            dialogBuilder.setView(dialogView);
            dialogBuilder.setCancelable(true);
            AlertDialog alert = dialogBuilder.create();
            alert.show();
            try {
                InputStream ims = getAssets().open("neshans/kh1.png");
                Drawable d = Drawable.createFromStream(ims, null);
                imgGold.setImageDrawable(d);
                ims.close();
            } catch (IOException ignored) {
            }
            try {
                InputStream ims = getAssets().open("neshans/kh2.png");
                Drawable d = Drawable.createFromStream(ims, null);
                imgSliver.setImageDrawable(d);
                ims.close();
            } catch (IOException ignored) {
            }
            try {
                InputStream ims = getAssets().open("neshans/kh3.png");
                Drawable d = Drawable.createFromStream(ims, null);
                imgBoronz.setImageDrawable(d);
                ims.close();
            } catch (IOException ignored) {
            }
            btnDetails.setOnClickListener(v12 -> {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://portal.example/cooperation/")));
                alert.dismiss();
            });
        });
    }

    /**
     * Set only by a successful getData response; the medal panel click handlers and the add-price
     * dialog read it.
     */
    private User ProfileUser;

    /**
     * Created on first use by getRequestQueue and cleared in onDestroy.
     */
    private RequestQueue requestQueue;

    /**
     * Lazily creates one queue so all requests from this screen share it. After onDestroy sets the
     * field to null, a later call would build a new queue.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(ActivityProfile.this);
        return requestQueue;
    }

    /**
     * Populates the screen from the parsed user. It runs inside getData's success callback, so it
     * executes on the main thread with ProfileUser, medalstatelist and thisuser already set.
     */
    private void fillfileds(User e_user) {
        edName.setText(e_user.getName());
        tvScore.setText(MessageFormat.format("امتیاز: {0}", e_user.getMbscore()));
        tvMedal.setText(MessageFormat.format("مدال: {0}", e_user.getUserLevel().getMedal()));
        // The bar spans the medals of the current level. For example, with MinMedalOfThisSath 5,
        // MedalToNextLevel 9 and medal 7, max is 9+1-5=5 and progress is 7-5+1=3. The medal value
        // here is the sum computed in getData, not the server's "medals" field.
        int max = e_user.getUserLevel().getMedalToNextLevel() + 1 - e_user.getUserLevel().getMinMedalOfThisSath();
        int progress = e_user.getUserLevel().getMedal() - e_user.getUserLevel().getMinMedalOfThisSath() + 1;
        pBarSath.setMax(max);
        pBarSath.setProgress(progress);
        // With the same numbers the label shows 9+1-7=3 medals to level sath+1. When
        // MedalToNextLevel equals 10 the label is cleared instead.
        if (e_user.getUserLevel().getMedalToNextLevel() != 10)
            tvToNextLevel.setText(MessageFormat.format("{0} مدال تا رسیدن به سطح {1}", e_user.getUserLevel().getMedalToNextLevel() + 1 - e_user.getUserLevel().getMedal(), e_user.getUserLevel().getSath() + 1));
        else tvToNextLevel.setText("");
        // The badge area is hidden only when both badge values are 0. If both are non-zero, only
        // the khadem badge is shown. The asset name is built from the value, so khadem 2 loads
        // neshans/kh2.png.
        if (e_user.getHamiHefz() == 0 && e_user.getKhadem() == 0) lay_neshan.setVisibility(View.GONE);
        else {
            if (e_user.getKhadem() != 0) {
                imgKhadem.setVisibility(View.VISIBLE);
                try {
                    InputStream ims = getAssets().open("neshans/kh" + e_user.getKhadem() + ".png");
                    Drawable d = Drawable.createFromStream(ims, null);
                    imgKhadem.setImageDrawable(d);
                    ims.close();
                } catch (IOException ignored) {
                }
            } else if (e_user.getHamiHefz() != 0) {
                imgHami.setVisibility(View.VISIBLE);
                try {
                    InputStream ims = getAssets().open("neshans/h" + e_user.getHamiHefz() + ".png");
                    Drawable d = Drawable.createFromStream(ims, null);
                    imgHami.setImageDrawable(d);
                    ims.close();
                } catch (IOException ignored) {
                }
            }
        }
        try {
            // The level image is picked by level number, so sath 3 loads levels/l3.png; a missing
            // file leaves the current image in place.
            InputStream ims = getAssets().open("levels/l" + e_user.getUserLevel().getSath() + ".png");
            Drawable d = Drawable.createFromStream(ims, null);
            imgLevel.setImageDrawable(d);
            ims.close();
        } catch (IOException ignored) {
        }
        // The avatar row comes from the local database by id, and its file name selects the
        // Profiles asset.
        Avatar avatar = cdb.GetOneAvatars(e_user.getAvatarid());
        try {
            InputStream ims = getAssets().open("Profiles/" + avatar.getFileName() + ".png");
            Drawable d = Drawable.createFromStream(ims, null);
            imgAvatar.setImageDrawable(d);
            ims.close();
        } catch (IOException ignored) {
        }
        // A citycode of 0 means no city and shows the fixed fallback text. Otherwise the city row
        // is loaded, and its parent code is looked up in the same table to get the province, which
        // is shown first.
        if (e_user.getCitycode() != 0) {
            e_user.setCity(cdb.GetOneCity(e_user.getCitycode()));
            e_user.setState(cdb.GetOneCity(e_user.getCity().getParent()));
            tvCity.setText(MessageFormat.format("{0} ، {1}", e_user.getState().getName(), e_user.getCity().getName()));
        } else tvCity.setText("نامشخص");
        // Other users' private details are only shown to staff accounts
        if (!thisuser.getId().equals(e_user.getId()) && thisuser.getType() < 5) {
            // Hides the level bar, the edit button and the details section.
            lay_pblevel.setVisibility(View.GONE);
            imgEditUser.setVisibility(View.GONE);
            lay_ch.setVisibility(View.GONE);
        } else {
            // Reached for the viewer's own profile or when the viewer's type is 5 or more.
            // ShowEarnMedals must run before FillEarnMedals because it binds the text views and
            // bars that FillEarnMedals writes to.
            imgEditUser.setVisibility(View.VISIBLE);
            ShowEarnMedals();
            FillEarnMedals();
            lay_ch.setVisibility(View.VISIBLE);
            tvPhoneNumber.setText(e_user.getPhone());
            edAge.setText(String.valueOf(e_user.getAge()));
            // Jensiat 0, 1 and 2 each map to a label; any other value leaves the text as the
            // layout set it.
            if (e_user.getJensiat() == 0) tvJensiat.setText("انتخاب نشده");
            else if (e_user.getJensiat() == 1) tvJensiat.setText("آقا");
            else if (e_user.getJensiat() == 2) tvJensiat.setText("خانم");
            // This only makes the phone visible inside this branch; the check below hides it again
            // for viewers under type 6, so only type 6 or more ever see it.
            tvPhoneNumber.setVisibility(View.VISIBLE);
            TextView tvCountOfQuiz = findViewById(R.id.ed_qcount);
            // The quiz count is read from ProfileUser, which is the same object that was passed in
            // as e_user.
            tvCountOfQuiz.setText(MessageFormat.format("{0}", ProfileUser.getUserLevel().getCountQuiz()));
        }
        // Viewers of type 6 or more get the add-price and transactions buttons. Since 6 is not
        // below 5, such viewers always went through the branch above, so the medal panels are
        // always filled for them.
        if (thisuser.getType() >= 6) {
            imgAddPrice.setVisibility(View.VISIBLE);
            imgTarakoneshHa.setVisibility(View.VISIBLE);
        } else {
            imgAddPrice.setVisibility(View.GONE);
            tvPhoneNumber.setVisibility(View.GONE);
        }
    }

    /**
     * Fills each of the six medal panels with the user's current count, the next stage's level and
     * target, the amount still needed, and a bar. Each bar runs from the stage's minScore to its
     * varCount; for example, minScore 50, varCount 100 and score 80 give max 50, progress 30 and
     * "20" still needed.
     */
    private void FillEarnMedals() {
        tvUserScore.setText(MessageFormat.format("امتیاز: {0}", ProfileUser.getMbscore()));
        tvUserQuiz.setText(MessageFormat.format("تعداد آزمون ها: {0}", ProfileUser.getUserLevel().getCountQuiz()));
        tvUserCorrect.setText(MessageFormat.format("تعداد آزمون صحیح: {0}", ProfileUser.getUserLevel().getCountCorrect()));
        tvUserR1.setText(MessageFormat.format("تعداد: {0}", ProfileUser.getUserLevel().getCount1Rank()));
        tvUserR2.setText(MessageFormat.format("تعداد: {0}", ProfileUser.getUserLevel().getCount2Rank()));
        tvUserR3.setText(MessageFormat.format("تعداد: {0}", ProfileUser.getUserLevel().getCount3Rank()));

        // The list indexes used here must match the order described at medalstatelist. Each title
        // pairs an entry's level with its target count.
        tvTitleScore.setText(MessageFormat.format("مرحله {0}: کسب {1} امتیاز", medalstatelist.get(0).getLevel(), medalstatelist.get(0).getVarCount()));
        tvTitleQuiz.setText(MessageFormat.format("مرحله {0}: شرکت در {1} آزمون", medalstatelist.get(1).getLevel(), medalstatelist.get(1).getVarCount()));
        tvTitleCorrect.setText(MessageFormat.format("مرحله {0}: پاسخ صحیح به {1} آزمون", medalstatelist.get(2).getLevel(), medalstatelist.get(2).getVarCount()));
        tvTitleR1.setText(MessageFormat.format("مرحله {0}:  نفر اول در {1} آزمون", medalstatelist.get(5).getLevel(), medalstatelist.get(5).getVarCount()));
        tvTitleR2.setText(MessageFormat.format("مرحله {0}: جزء 3 نفر برتر در {1} آزمون", medalstatelist.get(4).getLevel(), medalstatelist.get(4).getVarCount()));
        tvTitleR3.setText(MessageFormat.format("مرحله {0}: جزء 10 نفر برتر در {1} آزمون", medalstatelist.get(3).getLevel(), medalstatelist.get(3).getVarCount()));
        // The amount still needed is the target minus the current value, so it becomes zero or
        // negative once the target is met.
        tvToNextScore.setText(MessageFormat.format("{0} امتیاز تا مدال بعدی", medalstatelist.get(0).getVarCount() - ProfileUser.getMbscore()));
        tvToNextQuiz.setText(MessageFormat.format("{0} آزمون تا مدال بعدی", medalstatelist.get(1).getVarCount() - ProfileUser.getUserLevel().getCountQuiz()));
        tvToNextCorrect.setText(MessageFormat.format("{0} آزمون تا مدال بعدی ", medalstatelist.get(2).getVarCount() - ProfileUser.getUserLevel().getCountCorrect()));
        tvToNextR1.setText(MessageFormat.format("{0} آزمون تا مدال بعدی", medalstatelist.get(5).getVarCount() - ProfileUser.getUserLevel().getCount1Rank()));
        tvToNextR2.setText(MessageFormat.format("{0} آزمون تا مدال بعدی", medalstatelist.get(4).getVarCount() - ProfileUser.getUserLevel().getCount2Rank()));
        tvToNextR3.setText(MessageFormat.format("{0} آزمون تا مدال بعدی", medalstatelist.get(3).getVarCount() - ProfileUser.getUserLevel().getCount3Rank()));
        // Both max and progress are offset by minScore, so the bar shows progress within the
        // current stage only.
        pbScore.setMax(medalstatelist.get(0).getVarCount() - medalstatelist.get(0).getMinScore());
        pbScore.setProgress(ProfileUser.getMbscore() - medalstatelist.get(0).getMinScore());
        pbQuiz.setMax(medalstatelist.get(1).getVarCount() - medalstatelist.get(1).getMinScore());
        pbQuiz.setProgress(ProfileUser.getUserLevel().getCountQuiz() - medalstatelist.get(1).getMinScore());
        pbCorrect.setMax(medalstatelist.get(2).getVarCount() - medalstatelist.get(2).getMinScore());
        pbCorrect.setProgress(ProfileUser.getUserLevel().getCountCorrect() - medalstatelist.get(2).getMinScore());
        pbR1.setMax(medalstatelist.get(5).getVarCount() - medalstatelist.get(5).getMinScore());
        pbR1.setProgress(ProfileUser.getUserLevel().getCount1Rank() - medalstatelist.get(5).getMinScore());
        pbR2.setMax(medalstatelist.get(4).getVarCount() - medalstatelist.get(4).getMinScore());
        pbR2.setProgress(ProfileUser.getUserLevel().getCount2Rank() - medalstatelist.get(4).getMinScore());
        pbR3.setMax(medalstatelist.get(3).getVarCount() - medalstatelist.get(3).getMinScore());
        pbR3.setProgress(ProfileUser.getUserLevel().getCount3Rank() - medalstatelist.get(3).getMinScore());
    }

    /**
     * Binds the medal panel views, makes them visible and wires their clicks. It runs on each
     * fillfileds call that reaches the panel branch.
     */
    private void ShowEarnMedals() {
        flEarn = findViewById(R.id.fl_earn);
        flQuiz = findViewById(R.id.lay_mquiz);
        flScore = findViewById(R.id.lay_mscore);
        flCorrect = findViewById(R.id.lay_mcorrect);
        flR1 = findViewById(R.id.lay_mr1);
        flR2 = findViewById(R.id.lay_mr2);
        flR3 = findViewById(R.id.lay_mr3);

        flEarn.setVisibility(View.VISIBLE);
        flQuiz.setVisibility(View.VISIBLE);
        flScore.setVisibility(View.VISIBLE);
        flCorrect.setVisibility(View.VISIBLE);
        flR1.setVisibility(View.VISIBLE);
        flR2.setVisibility(View.VISIBLE);
        flR3.setVisibility(View.VISIBLE);

        tvTitleScore = findViewById(R.id.txtmscoretitle);
        tvTitleQuiz = findViewById(R.id.txtmquiztitle);
        tvTitleCorrect = findViewById(R.id.txtmcorrecttitle);
        tvTitleR1 = findViewById(R.id.txtmr1title);
        tvTitleR2 = findViewById(R.id.txtmr2title);
        tvTitleR3 = findViewById(R.id.txtmr3title);
        tvUserScore = findViewById(R.id.txtuserscore);
        tvUserQuiz = findViewById(R.id.txtmquiz);
        tvUserCorrect = findViewById(R.id.txtcorrect);
        tvUserR1 = findViewById(R.id.txtr1);
        tvUserR2 = findViewById(R.id.txtr2);
        tvUserR3 = findViewById(R.id.txtr3);
        tvToNextScore = findViewById(R.id.txt_mscoredesc);
        tvToNextQuiz = findViewById(R.id.txt_mquizdesc);
        tvToNextCorrect = findViewById(R.id.txt_mcorrectdesc);
        tvToNextR1 = findViewById(R.id.txt_mr1desc);
        tvToNextR2 = findViewById(R.id.txt_mr2desc);
        tvToNextR3 = findViewById(R.id.txt_mr3desc);
        pbScore = findViewById(R.id.pb_mscore);
        pbQuiz = findViewById(R.id.pb_mquiz);
        pbCorrect = findViewById(R.id.pb_mcorrect);
        pbR1 = findViewById(R.id.pb_mr1);
        pbR2 = findViewById(R.id.pb_mr2);
        pbR3 = findViewById(R.id.pb_mr3);

        // Each panel requests its own medal type. The type equals the panel's medalstatelist index
        // plus one: score 1, quiz 2, correct 3, top-ten 4, top-three 5, first place 6. The user's
        // current count is passed along so the stage list can be cut.
        flScore.setOnClickListener(v -> {
            getquizlist(1, ProfileUser.getMbscore());
        });
        flQuiz.setOnClickListener(v -> getquizlist(2, ProfileUser.getUserLevel().getCountQuiz()));
        flCorrect.setOnClickListener(v -> getquizlist(3, ProfileUser.getUserLevel().getCountCorrect()));
        flR1.setOnClickListener(v -> getquizlist(6, ProfileUser.getUserLevel().getCount1Rank()));
        flR2.setOnClickListener(v -> getquizlist(5, ProfileUser.getUserLevel().getCount2Rank()));
        flR3.setOnClickListener(v -> getquizlist(4, ProfileUser.getUserLevel().getCount3Rank()));
    }

    /**
     * Sends a price grant for the listed users with a POST to URL_PriceAdd. Unlike the other
     * requests it authorises with the signed-in user's own token. A progress dialog stays up until
     * the response or the error callback dismisses it.
     */
    private void addUserPrice(int jp, String desc, int type, List<User> uidlist) {
        ProgressDialog pd = new ProgressDialog(ActivityProfile.this);
        pd.setMessage("درحال دریافت اطلاعات ...");
        pd.show();
        try {
            RequestQueue requestQueue2 = getRequestQueue();
            JsonObjectRequest jRequest2 = new JsonObjectRequest(Request.Method.POST,
                    URLS.URL_PriceAdd, null,
                    response -> {
                        try {
                            boolean error = response.getBoolean("error");
                            if (!(error)) {
                                FancyToast.makeText(ActivityProfile.this, "با موفقیت انجام شد", FancyToast.LENGTH_LONG, FancyToast.SUCCESS, false).show();
                            } else {
                                FancyToast.makeText(ActivityProfile.this, response.getString("resp"), FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        pd.dismiss();
                    },
                    error -> pd.dismiss()
            ) {
                @Override
                public Map<String, String> getHeaders() {
                    HashMap<String, String> headers = new HashMap<>();
                    headers.put("Authorization", "Bearer " + storage.getUser().getUserTokens());
                    return headers;
                }

                @Override
                public byte[] getBody() {
                    Date c = new Date();
                    Calendar c2 = Calendar.getInstance();
                    c2.setTime(c);
                    HashMap<String, String> params = new HashMap<>();
                    params.put("jid", "0");
                    params.put("adminid", storage.getUser().getId());
                    params.put("qid", "0");
                    params.put("jprice", "" + jp);
                    params.put("uild", "" + new Gson().toJson(uidlist));
                    params.put("desc", "" + desc);
                    params.put("type", "" + type);
                    params.put("addorreduce", "0");
                    Log.e("jlog", new JSONObject(params).toString());
                    return new JSONObject(params).toString().getBytes();
                }

                @Override
                public String getBodyContentType() {
                    return "application/json";
                }
            };
            // The timeout is 20 seconds and the retry count is 0, so Volley sends this POST once
            // and does not resend it after a timeout.
            jRequest2.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(20), 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue2.add(jRequest2);
        } catch (JsonIOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Fetches every stage of one medal type and shows the stages the user has passed, plus the
     * next one, in a dialog. medaltype is 1 to 6 as mapped in ShowEarnMedals, and Count is the
     * user's current value for that type.
     */
    private void getquizlist(int medaltype, int Count) {
        ProgressDialog pd = new ProgressDialog(ActivityProfile.this);
        pd.setMessage("درحال دریافت اطلاعات ...");
        pd.show();
        try {
            RequestQueue requestQueue2 = getRequestQueue();
            JsonObjectRequest jRequest2 = new JsonObjectRequest(Request.Method.POST,
                    URLS.URL_GETMEDALLIST, null,
                    response -> {
                        try {
                            if (!response.getBoolean("error")) {
                                String resp = response.getString("resp");
                                JSONArray jlist = new JSONArray(resp);
                                ArrayList<MedalState> medalList = new ArrayList<>();
                                // Stages up to and including the first one not yet reached
                                for (int i = 0; i < jlist.length(); i++) {
                                    JSONObject jo = jlist.getJSONObject(i);
                                    // The two zeros fill the max-level and min-score slots, which
                                    // this dialog does not use; the stage text comes from
                                    // "mb_text".
                                    MedalState s = new MedalState(
                                            jo.getInt("mb_type"), jo.getInt("mb_level"),
                                            jo.getInt("mb_var_count"), 0, 0, jo.getString("mb_text")
                                    );
                                    // For example, with targets 10, 20 and 50 and Count 15, the
                                    // list gets 10 and then 20 and stops. With Count 60 every
                                    // stage is added and no break happens.
                                    if (s.getVarCount() > Count) {
                                        medalList.add(s);
                                        break;
                                    } else medalList.add(s);
                                }

                                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                                View dialogView = getLayoutInflater().inflate(R.layout.dialog_listof_marahel, null);
                                dialogBuilder.setView(dialogView);
                                dialogBuilder.setCancelable(true);
                                AlertDialog alert = dialogBuilder.create();
                                TextView txtDesc = dialogView.findViewById(R.id.txtDesc);
                                RecyclerView rv = dialogView.findViewById(R.id.my_recycler_view);
                                ImageView imgMedal = dialogView.findViewById(R.id.imgMedal);
                                Button btnCancell = dialogView.findViewById(R.id.btnCancell);
                                // The adapter is stored in the field and also receives Count along
                                // with the trimmed list.
                                this.adapter = new AdaptROnlineMedalList(medalList, ActivityProfile.this, Count);
                                rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                                rv.setAdapter(adapter);
                                // Sets the explanation text and icon for the type; a type outside
                                // 1 to 6 leaves the layout's defaults.
                                switch (medaltype) {
                                    case 1:
                                        txtDesc.setText("با شرکت در آزمون های آنلاین می توانید امتیاز خود را افزایش دهید.\n با رسیدن امتیاز شما به مرحله تعیین شده، هر بار یک مدال دریافت می نمایید. با افزایش مدال ها ، سطح کاربر نیز افزایش پیدا می کند.");
                                        imgMedal.setImageResource(R.drawable.scoremedals);
                                        break;
                                    case 2:
                                        txtDesc.setText("با هر بار شرکت در آزمون های آنلاین شما این امکان را دارید که تعداد مدال های خود را افزایش دهید.\n با رسیدن تعداد آزمون هایی که در آن شرکت کرده اید به حد مشخص شده، یک مدال دریافت می کنید.");
                                        imgMedal.setImageResource(R.drawable.quiz);
                                        break;
                                    case 3:
                                        txtDesc.setText("اگر به تمام سوالات آزمون ها پاسخ صحیح بدهید فرصت کسب مدال را خواهید داشت. \n هر بار که تعداد آزمون های با پاسخ صحیح برای شما به حد مشخص شده برسد یک مدال دریافت خواهید کرد.");
                                        imgMedal.setImageResource(R.drawable.correct);
                                        break;
                                    case 4:
                                        txtDesc.setText("اگر تعداد آزمون هایی که در آن ها جزء 10 نفر برتر بوده اید، به حد نصاب مشخص شده برسد ، یک مدال دریافت خواهید کرد. \n بعد از اتمام فرصت پاسخ به یک آزمون رتبه های برتر مشخص می شوند.");
                                        imgMedal.setImageResource(R.drawable.r3);
                                        break;
                                    case 5:
                                        txtDesc.setText("اگر تعداد آزمون هایی که در آن ها جزء 3 نفر برتر بوده اید، به حد نصاب مشخص شده برسد ، یک مدال دریافت خواهید کرد. \n بعد از اتمام فرصت پاسخ به یک آزمون رتبه های برتر مشخص می شوند.");
                                        imgMedal.setImageResource(R.drawable.r2);
                                        break;
                                    case 6:
                                        txtDesc.setText("اگر تعداد آزمون هایی که در آن ها رتبه ی 1 را کسب نموده اید، به حد نصاب هر مرحله برسد ، یک مدال دریافت خواهید کرد. \n بعد از اتمام فرصت پاسخ به یک آزمون رتبه های برتر مشخص می شوند.");
                                        imgMedal.setImageResource(R.drawable.r1);
                                        break;
                                }
                                btnCancell.setOnClickListener(v -> {
                                    alert.dismiss();
                                });
                                // The dialog is shown only after the list, text and cancel button
                                // are all set up.
                                alert.show();
                            } else {
                                FancyToast.makeText(ActivityProfile.this, response.getString("resp"), FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();

                        }
                        // Dismissed after success, server error or a parse failure alike, since
                        // the catch does not return.
                        pd.dismiss();
                    },
                    error -> {
                        pd.dismiss();
                    }
            ) {
                @Override
                public Map<String, String> getHeaders() {
                    HashMap<String, String> headers = new HashMap<>();
                    // Authorises with the quiz token from storage, which differs from the user
                    // token used by addUserPrice.
                    headers.put("Authorization", "Bearer " + storage.loadmb_qstoken());
                    return headers;
                }

                @Override
                public byte[] getBody() {
                    Date c = new Date();
                    Calendar c2 = Calendar.getInstance();
                    c2.setTime(c);
                    HashMap<String, String> params = new HashMap<>();
                    // Only the medal type is sent, so the server returns the full stage list and
                    // the cut by Count happens in the loop above.
                    params.put("medaltype", "" + medaltype);
                    return new JSONObject(params).toString().getBytes();
                }

                @Override
                public String getBodyContentType() {
                    return "application/json";
                }
            };
            requestQueue2.add(jRequest2);
        } catch (JsonIOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Nothing is reloaded here, so the profile is fetched only once, in onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        // Stops the shared queue's dispatchers and drops the reference, so requests still pending
        // do not deliver callbacks into the finished activity through it.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }

    /**
     * Loads the shown profile with a POST to URL_GETUSERPROFILE. On success it parses the rank
     * image, the medal stages and the user, then hands the user to fillfileds.
     */
    private void getData() {

        ProgressDialog pd = new ProgressDialog(ActivityProfile.this);
        pd.setMessage("درحال ارسال اطلاعات ...");
        pd.show();
        try {
            RequestQueue requestQueue2 = getRequestQueue();
            JsonObjectRequest jRequest2 = new JsonObjectRequest(Request.Method.POST,
                    URLS.URL_GETUSERPROFILE, null,
                    response -> {
                        try {
                            boolean error = response.getBoolean("error");
                            if (!(error)) {
                                JSONObject myuser = new JSONObject(response.getString("resp"));
                                // A rade of 1 to 4 picks one of four rank images; any other value
                                // leaves the image unchanged.
                                int rade = response.getInt("rade");
                                ImageView imgrade = findViewById(R.id.img_level);
                                try {
                                    if (rade == 1)
                                        imgrade.setImageResource(R.drawable.boronzl2);
                                    else if (rade == 2)
                                        imgrade.setImageResource(R.drawable.sliverl2);
                                    else if (rade == 3)
                                        imgrade.setImageResource(R.drawable.goldl2);
                                    else if (rade == 4)
                                        imgrade.setImageResource(R.drawable.diamondl2);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // "usermedalstate" arrives as a string holding a JSON array, so it
                                // is parsed a second time.
                                String resp1 = response.getString("usermedalstate");
                                JSONArray jlist1 = new JSONArray(resp1);
                                medalstatelist = new ArrayList<>();
                                // Total medals: levels passed across all medal types
                                int mscore = 0;
                                for (int i = 0; i < jlist1.length(); i++) {
                                    JSONObject jr = jlist1.getJSONObject(i);
                                    Log.e("MEDALLIST", i + " " + jr.toString());
                                    MedalState m = new MedalState(
                                            jr.getInt("mb_type"), jr.getInt("mb_level"),
                                            jr.getInt("mb_var_count"),
                                            jr.getInt("maxlevel"), jr.getInt("minscore"), ""
                                    );
                                    // Each stage adds its level minus one; for example, levels 3,
                                    // 1, 2, 1, 1 and 1 give 2+0+1+0+0+0=3 medals.
                                    mscore = mscore + (m.getLevel() - 1);
                                    medalstatelist.add(m);
                                }
                                // The server's "medals" value goes into the constructor, but the
                                // line after replaces it with the computed sum, which is what the
                                // level bar and label use.
                                UserLevel l = new UserLevel(myuser.getInt("medals"), myuser.getInt("sath"),
                                        myuser.getInt("QuizCount"),
                                        myuser.getInt("CorrectCount"), myuser.getInt("Count1Rank"),
                                        myuser.getInt("Count2Rank"), myuser.getInt("Count3Rank"),
                                        myuser.getInt("MedalToNexLevel"),
                                        myuser.getInt("MinMedalOfThisSath"));
                                l.setMedal(mscore);
                                // Positional arguments must follow the User constructor's order;
                                // fields this screen does not receive are passed as 0 or an empty
                                // string.
                                ProfileUser = new User(myuser.getString("id"),
                                        myuser.getString("name"), myuser.getString("phone"),
                                        myuser.getInt("age"), myuser.getInt("mahfoozat"),
                                        myuser.getInt("citycode"), myuser.getInt("jensiat"), 0,
                                        myuser.getInt("mb_score"), myuser.getInt("avatarid"),
                                        0,
                                        myuser.getString("chphone"),
                                        l, myuser.getInt("hamihefz"), myuser.getInt("khademolqoran"), "");
                                // Runs only after ProfileUser and medalstatelist are both set,
                                // which FillEarnMedals relies on.
                                fillfileds(ProfileUser);
                            } else {
                                FancyToast.makeText(ActivityProfile.this, response.getString("resp"), FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        pd.dismiss();
                    },
                    error -> {
                        // Any network or HTTP failure shows a generic error toast and closes the
                        // progress dialog; the screen keeps its layout defaults.
                        FancyToast.makeText(ActivityProfile.this, "خطایی در ثبت اطلاعات اتفاق افتاده است", FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
                        pd.dismiss();
                    }
            ) {
                @Override
                public Map<String, String> getHeaders() {
                    HashMap<String, String> headers = new HashMap<>();
                    headers.put("Authorization", "Bearer " + storage.loadmb_qstoken());
                    return headers;
                }

                @Override
                public byte[] getBody() {
                    HashMap<String, String> params = new HashMap<>();
                    // Sends the target profile id along with a fixed second field.
                    params.put("hthpj_uid", profileUserId);
                    params.put("hthpj_tknl", "521");
                    return new JSONObject(params).toString().getBytes();
                }

                @Override
                public String getBodyContentType() {
                    return "application/json";
                }
            };

            requestQueue2.add(jRequest2);
        } catch (JsonIOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a static, cancelable description dialog with no handlers of its own.
     */
    private void ShowDetailsDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_score_desc, null);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(true);
        AlertDialog alert = dialogBuilder.create();
        alert.show();
    }
}
