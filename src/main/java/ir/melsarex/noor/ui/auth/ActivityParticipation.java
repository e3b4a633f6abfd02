/*
 * Shows a donation campaign screen with segmented progress toward a funding target, a card
 * describing the signed-in user's own participation, and a paged list of donors. onCreate binds
 * the views, attaches click and scroll handlers that each receive this activity plus an integer
 * code, then requests participation data and the first donor page. Network results go to callback
 * objects built the same way, and they work through the public fields and methods here, such as
 * planData, showSegments and updateMyStatus. Payment results arrive as VIEW intents whose URI host
 * is "subscription", either at launch or through onNewIntent, and a success resets paging and
 * reloads everything.
 */
package ir.melsarex.noor.ui.auth;

import viewutils.ErrorListener;

import app.network.callbacks.MultiViewAdapter;
import app.network.callbacks.ParticipationCallback;
import app.network.callbacks.ParticipationClickListener;
import app.network.callbacks.PaymentCalculatorSheet;

import app.network.ApiRequest;

import api.ApiUrls;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.ui.toast.FancyToast;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.UserProfile;
import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import base.BaseActivity;

public class ActivityParticipation extends BaseActivity {
    public PrefsManager helper;
    public TextView tvTotalPercent, tvProgressDetails, tvTargetAmount, tvMyStatus;
    public TextView tvBtnViewDetails, tvBtnRoadmap;
    public RecyclerView rvDonors;
    public MultiViewAdapter donorAdapter;
    public NestedScrollView nestedScrollView;
    public LinearLayout layoutProgressContainer;
    public ProgressBar progressBar;
    public CardView llMyStatus;

    /**
     * The raw response arrays are kept as fields. donorList is final and is the list handed to
     * donorAdapter, and the payment-success path clears it in place and then calls
     * notifyDataSetChanged.
     */
    public JSONArray donorsArray, segmentsArray, historyArray;
    public final ArrayList<UserProfile> donorList = new ArrayList<>();
    public ActivityResultLauncher<Intent> resultLauncher;
    
    /**
     * Paging state for the donor list: startIndex is sent as "start" and COUNT as "count",
     * loadDonors sets isLoading, and a successful payment resets startIndex to 0 and isEndReached
     * to false.
     */
    public boolean isLoading = false;
    public boolean isEndReached = false;
    public int startIndex = 0;
    public final int COUNT = 20;

    public static final int FLAGS = 0;

    @Override
    public final void onCreate(Bundle s) {
        super.onCreate(s);
        setContentView(R.layout.activity_participation);

        helper = new PrefsManager(this, 1);

        rvDonors = findViewById(R.id.rvDonors);
        progressBar = findViewById(R.id.progressBar);
        layoutProgressContainer = findViewById(R.id.layoutProgressContainer);
        tvTotalPercent = findViewById(R.id.tvTotalPercent);
        tvProgressDetails = findViewById(R.id.tvProgressDetails);
        tvTargetAmount = findViewById(R.id.tvTargetAmount);
        tvBtnViewDetails = findViewById(R.id.tvBtnViewDetails);
        tvBtnRoadmap = findViewById(R.id.tvBtnRoadmap);
        
        llMyStatus = findViewById(R.id.llMyStatus);
        
        // پیدا کردن اجزای کارت وضعیت
        View rootContainer = llMyStatus.getChildAt(0);
        // The card's first child is expected to be a row whose child 0 is a text column (title at
        // index 0) and whose child 1 is the icon. tvStatusTitle and statusIcon are bound only when
        // that child is a LinearLayout, and setStatusColors and updateMyStatus rely on them.
        if (rootContainer instanceof LinearLayout) {
            LinearLayout horizontal = (LinearLayout) rootContainer;
            statusIcon = (ImageView) horizontal.getChildAt(1);
            LinearLayout textContainer = (LinearLayout) horizontal.getChildAt(0);
            tvStatusTitle = (TextView) textContainer.getChildAt(0);
            tvMyStatus = findViewById(R.id.tvMyStatus);
        }

        llMyStatus.setOnClickListener(new ParticipationClickListener(this, 0));

        nestedScrollView = findViewById(R.id.nestedScrollView);

        // Any exception from binding the back button, such as a layout without btnBack, is
        // swallowed so the rest of setup still runs.
        try {
            findViewById(R.id.btnBack).setOnClickListener(new ParticipationClickListener(this, 1));
        } catch (Exception e) {
        }

        nestedScrollView.setOnScrollChangeListener(new ParticipationCallback(this, 1));

        // The adapter is attached before either load starts, so rows that arrive later have a list
        // and adapter to land in.
        donorAdapter = new MultiViewAdapter(this, donorList);
        rvDonors.setLayoutManager(new LinearLayoutManager(this));
        rvDonors.setAdapter(donorAdapter);

        loadParticipation();
        loadDonors();

        findViewById(R.id.btnParticipate).setOnClickListener(new ParticipationClickListener(this, 2));
        
        tvBtnViewDetails.setOnClickListener(new ParticipationClickListener(this, 3));

        tvBtnRoadmap.setOnClickListener(new ParticipationClickListener(this, 4));

        // registerForActivityResult must be called before the activity reaches STARTED, which is
        // why the launcher is created here in onCreate rather than when it is first needed.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ParticipationCallback(this, 4));

        // Handles a payment deep link that launched the activity; onNewIntent covers one that
        // arrives while the activity already exists.
        handlePaymentIntent(getIntent());
    }

    @Override
    public final void onNewIntent(Intent i) {
        super.onNewIntent(i);
        // After setIntent, later getIntent calls return this newest intent instead of the one that
        // created the activity.
        setIntent(i);
        handlePaymentIntent(i);
    }

    public final void handlePaymentIntent(Intent intent) {
        if (intent == null)
            return;
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri data = intent.getData();
            if (data != null && "subscription".equals(data.getHost())) {
                data.getQueryParameter("authority");
                String success = data.getQueryParameter("success");
                // "true" in any letter case or "1" counts as success. "yes", "0" or a missing
                // parameter (null) all take the failure branch.
                boolean ok = "true".equalsIgnoreCase(success) || "1".equals(success);

                if (ok) {
                    FancyToast.makeStyledToast(this, "پرداخت با موفقیت انجام شد", 1, 1).show();
                    // The list is cleared and paging reset before reloading, so the fresh first
                    // page is not appended to old rows and loadDonors shows the progress bar again
                    // because startIndex is 0.
                    donorList.clear();
                    startIndex = 0;
                    isEndReached = false;
                    donorAdapter.notifyDataSetChanged();
                    loadParticipation();
                    loadDonors();
                } else {
                    FancyToast.makeStyledToast(this, "پرداخت ناموفق بود", 1, 3).show();
                }
                // With the data cleared, handling the same intent object again finds no URI and
                // does not repeat the toast and reload.
                intent.setData(null);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // onResume also follows onCreate, so participation is requested on every return to the
        // foreground, including the first.
        loadParticipation();
    }

    public final void loadParticipation() {
        new ApiRequest(this).sendRequest(false, ApiUrls.PARTICIPATION, 0, null,
                new ParticipationCallback(this, 7),
                new ErrorListener(2), false);
    }

    public JSONObject planData;

    /**
     * Each argument is a hex color string for Color.parseColor, which throws
     * IllegalArgumentException on one it cannot parse.
     */
    public final void setStatusColors(String bg, String title, String msg) {
        llMyStatus.setCardBackgroundColor(Color.parseColor(bg));
        tvStatusTitle.setTextColor(Color.parseColor(title));
        tvMyStatus.setTextColor(Color.parseColor(msg));
    }

    public final void showCalculator(boolean isGuestMode) {
        // planData is read when the sheet opens, so the sheet gets null if no response has set the
        // field yet.
        JSONObject config = planData;
        PaymentCalculatorSheet sheet = new PaymentCalculatorSheet();
        sheet.showGuestInputs = isGuestMode;
        sheet.config = config;
        sheet.callback = new ParticipationCallback(this, 0);
        sheet.show(this.getSupportFragmentManager(), "Calculator");
    }

    public final void loadDonors() {
        isLoading = true;
        // The progress bar is shown only for the first page, and later pages load without it.
        if (startIndex == 0)
            progressBar.setVisibility(View.VISIBLE);

        ApiRequest req = new ApiRequest(this);
        JSONObject data = new JSONObject();
        try {
            data.put("start", startIndex);
            data.put("count", COUNT);
        } catch (Exception e) {
        }
        req.sendRequest(false, ApiUrls.DONORS, 1, data,
                new ParticipationCallback(this, 5),
                new ParticipationCallback(this, 6), false);
    }

    public TextView tvStatusTitle;
    public ImageView statusIcon;

    /**
     * Picks one of four card states in order. Without isHealthy it shows a sign-in prompt. With
     * isVisuallyOkay it shows myCount and a yellow-tinted lantern. Otherwise an oldCount above
     * zero shows the past count with a gray lantern, and anything else shows a no-participation
     * message with no icon. Example: (0, 3, true, false) takes the third branch and shows 3.
     */
    public final void updateMyStatus(int myCount, int oldCount, boolean isHealthy, boolean isVisuallyOkay) {
        llMyStatus.setVisibility(View.VISIBLE);

        if (!isHealthy) {
            setStatusColors("#F5F5F5", "#616161", "#757575");
            tvStatusTitle.setText("وضعیت مشارکت شما");
            tvMyStatus.setText("برای مشاهده وضعیت حمایت خود، وارد حساب کاربری شوید.");
            statusIcon.setVisibility(View.GONE);
        } else if (isVisuallyOkay) {
            setStatusColors("#FFF8E1", "#F57F17", "#F9A825");
            tvStatusTitle.setText("شما حامی فعال " + myCount + " قرآن\u200cآموز هستید");
            tvMyStatus.setText("با حمایت شما مسیر حفظ برای این عزیزان هموارتر شده است!");
            statusIcon.setVisibility(View.VISIBLE);
            statusIcon.setImageResource(R.drawable.lantern);
            statusIcon.setColorFilter(Color.parseColor("#FBC02D"), PorterDuff.Mode.SRC_IN);
        } else if (oldCount > 0) {
            setStatusColors("#ECEFF1", "#455A64", "#78909C");
            tvStatusTitle.setText("حامی گرامی، جای شما خالیست");
            tvMyStatus.setText("قبلاً " + oldCount + " بار از قرآن آموزان حمایت کرده اید. مایل به تکرار خیر هستید؟");
            statusIcon.setVisibility(View.VISIBLE);
            statusIcon.setImageResource(R.drawable.lantern);
            statusIcon.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN);
        } else {
            setStatusColors("#E3F2FD", "#1565C0", "#42A5F5");
            tvStatusTitle.setText("هنوز مشارکتی ثبت نشده است");
            tvMyStatus.setText("با روشن کردن یک چراغ، مسیر حفظ را برای یک نفر هموار کنید.");
            statusIcon.setVisibility(View.GONE);
        }
    }

    public final void showSegments(JSONArray segments) throws JSONException {
        layoutProgressContainer.removeAllViews();
        // The total of all amount_needed values is the denominator for each segment's share of the
        // bar.
        long totalNeeded = 0L;
        for (int i = 0; i < segments.length(); i++) {
            totalNeeded += segments.getJSONObject(i).getLong("amount_needed");
        }
        // avoid dividing by zero when computing the segment weights
        if (totalNeeded == 0L) {
            totalNeeded = 1L;
        }
        // Example: segments needing 30000 and 70000 give a total of 100000, so their weights are
        // 30 and 70 out of the weight sum of 100. If every amount is 0, the total becomes 1 and
        // every weight is 0.
        layoutProgressContainer.setWeightSum(100.0F);
        for (int i = 0; i < segments.length(); i++) {
            JSONObject segment = segments.getJSONObject(i);
            long needed = segment.getLong("amount_needed");
            long filled = segment.optLong("filled_amount", 0L);
            // Inflating with the container as parent but attachToRoot false gives the view
            // LinearLayout.LayoutParams to edit before addView attaches it.
            View view = getLayoutInflater().inflate(R.layout.item_segment_progress, layoutProgressContainer, false);
            ProgressBar bar = view.findViewById(R.id.pbSegment);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            // The float cast happens before the division, so a segment needing 1 of 3 gets weight
            // 33.33 rather than 0. A width of 0 lets the weight alone set each segment's size.
            params.weight = (float) needed / totalNeeded * 100.0F;
            params.width = 0;
            params.setMargins(1, 0, 1, 0);
            view.setLayoutParams(params);
            // Max and progress are counted in thousands, and integer division truncates: filled
            // 15999 gives 15 and anything below 1000 gives 0. Amounts above roughly 2.1 trillion
            // wrap when cast to int.
            bar.setMax((int) (needed / 1000L));
            bar.setProgress((int) (filled / 1000L));
            layoutProgressContainer.addView(view);
        }
    }
}
