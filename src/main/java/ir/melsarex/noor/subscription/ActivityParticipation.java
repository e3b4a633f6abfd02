/*
 * Sponsorship screen. It shows overall funding as one weighted progress segment per plan, a status
 * card for the user, and a paged donor list. It also handles payment-return links whose host is
 * "subscription". onCreate binds the views and attaches the adapter, then requests the status and
 * the first donor page, and then processes the launch intent. onNewIntent repeats the payment
 * handling, and onResume refreshes the status. Replies go to ParticipationCallback handlers, which
 * are chosen by code.
 */
package ir.melsarex.noor.subscription;

import listeners.ErrorListener;

import api.ApiClient;

import contracts.ActivityResultRequest;

import ui.CriticalVersesAdapter;

import config.ApiEndpoints;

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
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.melsarex.noor.BaseActivity;
import ir.melsarex.noor.R;
import ir.melsarex.noor.helpers.SessionManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import toast.ToastUtils;

import components.CalculatorDialog;
import components.ParticipationCallback;
import components.ViewClickListener;

public class ActivityParticipation extends BaseActivity {
    /**
     * Final and shared with donorsAdapter. Resets clear it in place, so the adapter keeps reading
     * the same list.
     */
    public final ArrayList donors = new ArrayList<>();
    public CriticalVersesAdapter donorsAdapter;
    public RecyclerView donorsList;
    public ProgressBar progressBar;
    public LinearLayout progressContainer;
    public TextView totalPercentView, myStatusMessageView, progressDetailsView, targetAmountView, viewDetailsButton, roadmapButton, myStatusTitleView;
    public CardView myStatusCard;
    public NestedScrollView scrollView;
    /**
     * Paging state for loadDonors: loading is set while a request is sent, currentStart is the
     * offset of the next page, pageSize is 20 items per request, and hasMore is reset to false
     * when the list restarts.
     */
    public boolean loading = false;
    public int currentStart = 0;
    public final int pageSize = 20;
    public boolean hasMore = false;
    public SessionManager requestHelper;
    public JSONArray plansArray;
    /**
     * The plan object that showCalculator hands to CalculatorDialog as it stands at the moment of
     * the call.
     */
    public JSONObject planData;
    public JSONArray donorsArray;
    public JSONArray progressArray;
    public ImageView lanternImage;
    public static final int DEFAULT_VALUE = 0;


    /**
     * Sums amount_needed over all plans, then gives each plan a segment whose layout weight is its
     * share of 100. For example, plans needing 3,000,000 and 1,000,000 give a total of 4,000,000
     * and weights 75 and 25. A missing amount_needed throws JSONException, while a missing
     * filled_amount counts as 0.
     */
    public final void renderProgressSegments(JSONArray plans) throws JSONException {
        progressContainer.removeAllViews();
        long totalCost = 0;
        for (int i = 0; i < plans.length(); i++) {
            totalCost += plans.getJSONObject(i).getLong("amount_needed");
        }
        // Stops a division by zero when every plan needs 0. With no plans at all, the second loop
        // does not run.
        if (totalCost == 0) totalCost = 1;
        progressContainer.setWeightSum(100);
        for (int i = 0; i < plans.length(); i++) {
            JSONObject plan = plans.getJSONObject(i);
            long needed = plan.getLong("amount_needed");
            long filled = plan.optLong("filled_amount", 0);
            View segView = getLayoutInflater().inflate(R.layout.item_segment_progress, progressContainer, false);
            ProgressBar pb = segView.findViewById(R.id.pbSegment);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) segView.getLayoutParams();
            // The float cast applies to needed before the division, so fractional shares such as
            // 33.33 are kept.
            lp.weight = (float) needed / totalCost * 100;
            // A width of 0 lets the weight alone decide how much of the container each segment
            // takes.
            lp.width = 0;
            lp.setMargins(1, 0, 1, 0);
            segView.setLayoutParams(lp);
            // Bars work in units of 1000, and integer division truncates. A plan needing 3,000,000
            // with 1,500,000 filled gives max 3000 and progress 1500, while amounts under 1000
            // give 0.
            pb.setMax((int) (needed / 1000));
            pb.setProgress((int) (filled / 1000));
            progressContainer.addView(segView);
        }
    }

    /**
     * Only ACTION_VIEW intents whose data host is "subscription" are handled. "true" in any letter
     * case or "1" counts as success, and anything else, including a missing parameter, counts as a
     * failure. A success restarts the donor list from offset 0 and reloads the status and the
     * first page. This method uses donorsAdapter, so onCreate must attach the adapter before
     * calling it.
     */
    public final void handlePaymentResult(Intent intent) {
        if (intent == null || !Intent.ACTION_VIEW.equals(intent.getAction())) return;
        Uri data = intent.getData();
        if (data == null) return;
        String host = data.getHost();
        if (!"subscription".equals(host)) return;
        String authority = data.getQueryParameter("authority");
        String successParam = data.getQueryParameter("success");
        if ("true".equalsIgnoreCase(successParam) || "1".equals(successParam)) {
            ToastUtils.makeToast(this, "پرداخت با موفقیت انجام شد", Toast.LENGTH_LONG, 1).show();
            donors.clear();
            currentStart = 0;
            hasMore = false;
            donorsAdapter.notifyDataSetChanged();
            loadStatus();
            loadDonors();
        } else {
            ToastUtils.makeToast(this, "پرداخت ناموفق بود", Toast.LENGTH_LONG, 3).show();
        }
        // Clears the data, so a later call with the same Intent object returns at the null-data
        // check instead of showing the toast again.
        intent.setData(null);
    }

    public final void loadStatus() {
        new ApiClient(this).request(false, ApiEndpoints.PARTICIPATION_STATUS_URL, 0, null,
                new ParticipationCallback(this, 4), new ErrorListener(27), false);
    }

    /**
     * The spinner appears only for the first page. With currentStart at 40, the body is
     * {"start":40,"count":20}. Success goes to callback code 6 and errors to code 7.
     */
    public final void loadDonors() {
        loading = true;
        if (currentStart == 0) progressBar.setVisibility(View.VISIBLE);
        ApiClient apiClient = new ApiClient(this);
        JSONObject body = new JSONObject();
        try {
            body.put("start", currentStart);
            body.put("count", pageSize);
        } catch (Exception e) {
        }
        apiClient.request(false, ApiEndpoints.DONORS_URL, 1, body,
                new ParticipationCallback(this, 6), new ParticipationCallback(this, 7), false);
    }

    /**
     * Color.parseColor throws IllegalArgumentException for strings it cannot parse. All callers
     * pass #RRGGBB constants.
     */
    public final void setStatusColors(String bgHex, String titleHex, String subtitleHex) {
        myStatusCard.setCardBackgroundColor(Color.parseColor(bgHex));
        myStatusTitleView.setTextColor(Color.parseColor(titleHex));
        myStatusMessageView.setTextColor(Color.parseColor(subtitleHex));
    }

    public final void showCalculator(boolean editable) {
        JSONObject finalPlanData = this.planData;
        CalculatorDialog calculatorDialog = new CalculatorDialog();
        calculatorDialog.editable = editable;
        calculatorDialog.planData = finalPlanData;
        calculatorDialog.resultListener = new ParticipationCallback(this, 1);
        calculatorDialog.show(getSupportFragmentManager(), "Calculator");
    }

    /**
     * The branches are checked in order, so everParticipated false wins over the other flags. Next
     * comes a pending payment, which shows currentlyActive. Then a past count above 0 shows
     * totalParticipations. Otherwise the default blue card is shown, with no lantern.
     */
    public final void updateMyStatus(int currentlyActive, int totalParticipations, boolean everParticipated, boolean hasPendingPayment) {
        myStatusCard.setVisibility(View.VISIBLE);
        if (!everParticipated) {
            setStatusColors("#F5F5F5", "#616161", "#757575");
            myStatusTitleView.setText("وضعیت مشارکت شما");
            myStatusMessageView.setText("برای مشاهده وضعیت حمایت خود، وارد حساب کاربری شوید.");
            lanternImage.setVisibility(View.GONE);
        } else if (hasPendingPayment) {
            setStatusColors("#FFF8E1", "#F57F17", "#F9A825");
            myStatusTitleView.setText("شما حامی فعال " + currentlyActive + " قرآن\u200cآموز هستید");
            myStatusMessageView.setText("با حمایت شما مسیر حفظ برای این عزیزان هموارتر شده است!");
            lanternImage.setVisibility(View.VISIBLE);
            lanternImage.setImageResource(R.drawable.lantern);
            lanternImage.setColorFilter(Color.parseColor("#FBC02D"), PorterDuff.Mode.SRC_IN);
        } else if (totalParticipations > 0) {
            setStatusColors("#ECEFF1", "#455A64", "#78909C");
            myStatusTitleView.setText("حامی گرامی، جای شما خالیست");
            myStatusMessageView.setText("قبلاً " + totalParticipations + " بار از قرآن آموزان حمایت کرده اید. مایل به تکرار خیر هستید؟");
            lanternImage.setVisibility(View.VISIBLE);
            lanternImage.setImageResource(R.drawable.lantern);
            lanternImage.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN);
        } else {
            setStatusColors("#E3F2FD", "#1565C0", "#42A5F5");
            myStatusTitleView.setText("هنوز مشارکتی ثبت نشده است");
            myStatusMessageView.setText("با روشن کردن یک چراغ، مسیر حفظ را برای یک نفر هموار کنید.");
            lanternImage.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_participation);
        requestHelper = new SessionManager(this, 1);
        donorsList = findViewById(R.id.rvDonors);
        progressBar = findViewById(R.id.progressBar);
        progressContainer = findViewById(R.id.layoutProgressContainer);
        totalPercentView = findViewById(R.id.tvTotalPercent);
        progressDetailsView = findViewById(R.id.tvProgressDetails);
        targetAmountView = findViewById(R.id.tvTargetAmount);
        viewDetailsButton = findViewById(R.id.tvBtnViewDetails);
        roadmapButton = findViewById(R.id.tvBtnRoadmap);
        myStatusCard = findViewById(R.id.llMyStatus);
        // These lookups depend on the layout's child positions. If the card's first child is not a
        // LinearLayout, lanternImage and myStatusTitleView stay null.
        View statusContent = myStatusCard.getChildAt(0);
        if (statusContent instanceof LinearLayout) {
            LinearLayout statusLayout = (LinearLayout) statusContent;
            lanternImage = (ImageView) statusLayout.getChildAt(1);
            LinearLayout textContainer = (LinearLayout) statusLayout.getChildAt(0);
            myStatusTitleView = (TextView) textContainer.getChildAt(0);
            myStatusMessageView = findViewById(R.id.tvMyStatus);
        }
        myStatusCard.setOnClickListener(new ViewClickListener(this, 4));
        scrollView = findViewById(R.id.nestedScrollView);
        // If the layout has no btnBack, the null lookup throws, and the exception is swallowed.
        try {
            findViewById(R.id.btnBack).setOnClickListener(new ViewClickListener(this, 0));
        } catch (Exception e) {
        }
        scrollView.setOnScrollChangeListener(new ParticipationCallback(this, 0));
        donorsAdapter = new CriticalVersesAdapter(this, donors);
        donorsList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        donorsList.setAdapter(donorsAdapter);
        // Both requests start before the button listeners are attached.
        loadStatus();
        loadDonors();
        findViewById(R.id.btnParticipate).setOnClickListener(new ViewClickListener(this, 1));
        viewDetailsButton.setOnClickListener(new ViewClickListener(this, 2));
        roadmapButton.setOnClickListener(new ViewClickListener(this, 3));
        // Registered in onCreate, because AndroidX requires this before the activity is started.
        registerForActivityResult(new ActivityResultRequest(), new ParticipationCallback(this, 5));
        handlePaymentResult(getIntent());
    }

    @Override
    public final void onResume() {
        super.onResume();
        // On first launch this repeats the status request already sent from onCreate.
        loadStatus();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new intent before it is handled.
        setIntent(intent);
        handlePaymentResult(intent);
    }

}
