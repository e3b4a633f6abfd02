/*
 * Drives a multi-step plan wizard inside a ViewPager2, with swiping turned off so that pages
 * change through code such as the next and previous click listeners. Setup runs in a fixed order.
 * First, initializeBase restores the night mode and creates storagePrefs. Then the overridden
 * setContentView uses storagePrefs to pick a stored gradient background. The pager starts on its
 * last index, and updateStepUi turns the current index into a step number counted from the end.
 * sendPlanRequest posts the session uid to the plan endpoint.
 */
package ir.melsarex.noor;

import callbacks.PageChangeListener;

import network.ApiClient;

import reflect.ViewModelClassHelper;

import base.BaseActivity;

import listeners.NavigationClickListener;
import listeners.ResponseListener;

import api.ApiEndpoints;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import plan.PlanPagerAdapter;
import plan.PlanViewModel;

import toast.ToastUtils;

import theme.NightModeHelper;

import ir.melsarex.noor.helpers.SessionManager;

import config.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityPlaning extends BaseActivity {
    public ViewPager2 pager;
    public SessionManager sessionHelper;
    public ApiClient requestSender;
    public LinearLayout btnNextContainer;
    public LinearLayout btnPrevContainer;
    public PlanPagerAdapter pagerAdapter;
    public PlanViewModel planViewModel;
    public TextView pageIndicator;
    public TextView nextButton;
    /**
     * Rows are chosen by the stored SelectedGradientIndex, so valid values are 0 to 8; column 1 is
     * used when AppConfig.themeMode is 2, column 0 otherwise.
     */
    public static final int[][] gradientBackgrounds = {
            {R.drawable.background, R.drawable.background},
            {R.drawable.backgroundp1, R.drawable.backgroundp1},
            {R.drawable.background3, R.drawable.background},
            {R.drawable.background4, R.drawable.background},
            {R.drawable.background5, R.drawable.background},
            {R.drawable.background6, R.drawable.background},
            {R.drawable.background7, R.drawable.background},
            {R.drawable.background8, R.drawable.background},
            {R.drawable.background9, R.drawable.background},
    };
    public SessionManager storagePrefs;
    public NightModeHelper themeManager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView, because the override below reads storagePrefs.context
        // and storagePrefs is only created in initializeBase.
        initializeBase(savedInstanceState);
        setContentView(R.layout.activity_planing);

        sessionHelper = new SessionManager(this, 1);
        requestSender = new ApiClient(this);

        // اجزای UI
        pager = findViewById(R.id.viewPager);
        btnNextContainer = findViewById(R.id.btnNextContainer);
        btnPrevContainer = findViewById(R.id.btnPrevContainer);
        nextButton = findViewById(R.id.nextButton);
        pageIndicator = findViewById(R.id.txt_page_indicator);

        // اتصال ViewPager و Adapter
        pagerAdapter = new PlanPagerAdapter(getSupportFragmentManager(), getLifecycle());
        pager.setAdapter(pagerAdapter);
        // With user input disabled, the pager does not respond to swipes.
        pager.setUserInputEnabled(false);
        pager.setCurrentItem(pagerAdapter.getItemCount() - 1, false); // رفتن به صفحه آخر

        // اتصال ViewModel
        planViewModel = (PlanViewModel) new ViewModelProvider(this).get(ViewModelClassHelper.forClass(PlanViewModel.class));
        pager.registerOnPageChangeCallback(new PageChangeListener(2, this));

        // Sets the indicator text and button states for the starting page.
        updateStepUi(pager.getCurrentItem());
        btnNextContainer.setOnClickListener(new NavigationClickListener(this, 0));
        btnPrevContainer.setOnClickListener(new NavigationClickListener(this, 1));
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

        ConstraintLayout relativeLayout = findViewById(R.id.relativeLayout6);
        if (relativeLayout != null) {
            SharedPreferences sharedPreferences = ((Context) storagePrefs.context)
                    .getSharedPreferences("ir.melsarex.noor.otherdata.STORAGE", 0);
            storagePrefs.preferences = sharedPreferences;
            int selectedIndex = sharedPreferences.getInt("SelectedGradientIndex", 0);
            int themeIndex = (AppConfig.themeMode == 2) ? 1 : 0;

            // Example: a stored index of 2 with themeMode 2 picks gradientBackgrounds[2][1], which
            // is R.drawable.background; an index outside 0 to 8 throws
            // ArrayIndexOutOfBoundsException.
            relativeLayout.setBackgroundResource(gradientBackgrounds[selectedIndex][themeIndex]);
        } else {
            Toast.makeText(this, "Root layout not found", Toast.LENGTH_SHORT).show();
        }
    }

    public final void updateStepUi(int stepNumber) {
        // Indices count down from the end: with 3 pages, index 2 shows step 1 of 3 and index 0
        // shows step 3 of 3.
        int stepNumberUi = pagerAdapter.getItemCount() - stepNumber;
        pageIndicator.setText("مرحله " + stepNumberUi + " از " + pagerAdapter.getItemCount() + "");
        // The previous button is hidden at index 2, which with 3 pages is the starting step.
        if (stepNumber == 2) {
            btnPrevContainer.setVisibility(LinearLayout.INVISIBLE);
        } else {
            btnPrevContainer.setVisibility(LinearLayout.VISIBLE);
        }
        // Index 0 is the final step, so only there does the next button get the plan-creation
        // label.
        if (stepNumber == 0) {
            nextButton.setText("ساخت برنامه");
        } else {
            nextButton.setText("بعدی");
        }
    }

    public final void sendPlanRequest() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", sessionHelper.getSession().getUid());
        } catch (JSONException e) {
            ToastUtils.makeToast(this, "خطا در ایجاد درخواست", Toast.LENGTH_LONG, 3).show();
            // Returns without sending, so no request goes out when the uid cannot be put into the
            // body.
            return;
        }

        // The outcome is handed to two ResponseListener instances, tagged 0 and 1.
        requestSender.sendRequest(true, ApiEndpoints.PLAN_REQUEST, 1, jsonObject,
                new ResponseListener(this, 0),
                new ResponseListener(this, 1),
                true);
    }

    public final void initializeBase(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        themeManager = new NightModeHelper(this);
        storagePrefs = new SessionManager(this, 1);
        // Applies the stored night_mode setting, defaulting to "auto", before any layout is
        // inflated.
        NightModeHelper.applyMode(themeManager.preferences.getString("night_mode", "auto"));
    }

}
