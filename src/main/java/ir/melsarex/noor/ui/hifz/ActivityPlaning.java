/*
 * Runs a three-step planning wizard whose steps are pages of a ViewPager2 that is driven only by
 * the Next and Previous containers, which use PlanNavigationListener with modes 0 and 1. Steps
 * count down through the pager: it opens on page 2, and page 0 is the last step. showStep maps a
 * page index to the step label, the visibility of the Previous button and the text of the Next
 * button. requestPlan posts the current user's id to ApiUrls.PLAN and hands the reply to
 * PlanningResponseListener instances.
 */
package ir.melsarex.noor.ui.hifz;

import app.plan.PlanPagerAdapter;
import app.plan.PlanViewModel;

import app.callbacks.PageChangeDispatcher;

import app.listeners.PlanNavigationListener;
import app.listeners.PlanningResponseListener;

import app.network.ApiRequest;

import api.ApiUrls;

import base.BaseActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityPlaning extends BaseActivity {

    public PlanPagerAdapter pagerAdapter;
    public ViewPager2 pager;
    public LinearLayout nextContainer, prevContainer;
    public TextView nextButton, pageIndicator;

    public ApiRequest requestHelper;
    public PrefsManager userSession;
    public PlanViewModel viewModel;

    /** Request user's planning data */
    public final void requestPlan() {
        JSONObject requestBody = new JSONObject();
        try {
            // If put throws a JSONException, an error toast is shown and the method returns
            // without sending anything.
            requestBody.put("uid", userSession.getUser().getId());
        } catch (JSONException e) {
            app.ui.toast.FancyToast.makeStyledToast(this, "خطا در ایجاد درخواست", 1, 3).show();
            return;
        }

        // The same listener class is passed twice, with mode arguments 0 and 1, both bound to this
        // activity.
        requestHelper.sendRequest(true, ApiUrls.PLAN, 1, requestBody,
                new PlanningResponseListener(this, 0),
                new PlanningResponseListener(this, 1),
                true);
    }

    public static final int START_STEP = 0;


    public final void showStep(int page) {
        // The step number is derived by counting down from the page index: page 2 shows "1 of 3",
        // page 1 shows "2 of 3" and page 0 shows "3 of 3".
        pageIndicator.setText("مرحله " + (3 - page) + " از 3");

        // Hide "Previous" button on the first step (page 2)
        prevContainer.setVisibility(page == 2 ? View.INVISIBLE : View.VISIBLE);

        // Change "Next" button text on the final step
        nextButton.setText(page == 0 ? "ساخت برنامه" : "بعدی");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_planing);

        // Initialize utility classes
        userSession = new PrefsManager(this, 1);
        requestHelper = new ApiRequest(this);

        // Bind UI views
        pager = findViewById(R.id.viewPager);
        nextContainer = findViewById(R.id.btnNextContainer);
        prevContainer = findViewById(R.id.btnPrevContainer);
        nextButton = findViewById(R.id.nextButton);
        pageIndicator = findViewById(R.id.txt_page_indicator);

        // Setup ViewPager2 adapter
        pagerAdapter = new PlanPagerAdapter(getSupportFragmentManager(), getLifecycle());
        pager.setAdapter(pagerAdapter);
        // Swiping is disabled, so the page changes only through the navigation listeners.
        pager.setUserInputEnabled(false);
        // Open on page 2, which is shown as step 1 of 3
        pager.setCurrentItem(2, false);
        // Because ViewModelProvider scopes it to this activity, the same PlanViewModel instance is
        // returned after a configuration change.
        viewModel = new ViewModelProvider(this).get(PlanViewModel.class);

        pager.registerOnPageChangeCallback(new PageChangeDispatcher(2, this));
        // The dispatcher is registered after the jump to page 2, so it does not see that change,
        // and the first step's UI is set here by hand.
        showStep(pager.getCurrentItem());

        // Handle "Next" button clicks
        nextContainer.setOnClickListener(new PlanNavigationListener(this, 0));

        // Handle "Previous" button clicks
        prevContainer.setOnClickListener(new PlanNavigationListener(this, 1));
    }
}
