/*
 * Shows a user's transactions in a RecyclerView, with a toggle group choosing between a one-shot
 * fetch of the whole list and a paginated list filtered by two spinners. onCreate wires the views,
 * resolves the user id, fills both spinners with a leading entry of value 200, attaches the touch,
 * selection, toggle and scroll listeners, then starts one of the two loads based on the checked
 * toggle button. fetchTransactions and loadPage each build a JSON body and pass it to ApiClient
 * with callbacks that receive this activity and the progress dialog, so responses are handled
 * outside this class. The pagination fields are public, and the scroll listener and page callback
 * are both given this activity.
 */
package ir.melsarex.noor.quiz.activitiesQ;

import network.ApiClient;

import listeners.AyahTextTouchListener;
import listeners.ActionClickListener;
import listeners.PageCallback;
import listeners.ScrollListener;
import listeners.SpinnerItemListener;
import listeners.ToggleListener;

import config.ApiEndpoints;
import adapters.LoadingIndicator;
import adapters.SpinnerAdapter;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButtonToggleGroup;

import callbacks.ResponseCallback;

import ir.melsarex.noor.BaseActivity;
import ir.melsarex.noor.R;
import ir.melsarex.noor.helpers.SessionManager;
import ir.melsarex.noor.quiz.Utils.FilterItem;
import ir.melsarex.noor.quiz.Utils.ManagementListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ActivityManagement extends BaseActivity implements ManagementListener {
    /**
     * Created in onCreate and read again by both requests for the profile's user type, so it must
     * be set before either request runs.
     */
    public SessionManager session;
    public TextView cashText;
    public RecyclerView recyclerView;
    /**
     * Taken from the "userid" intent extra, or from the stored profile when that extra is absent;
     * fetchTransactions sends it as "uid", while loadPage does not send it.
     */
    public String userId;

    public boolean pendingRequest = false;

    // Spinners
    public Spinner   stateSpinner;
    public Spinner   typeSpinner;
    public LinearLayout filterLayout;
    /**
     * Start position of the type spinner, which is its leading entry with value 200.
     */
    public static final int DEFAULT_INDEX = 0;

    // Adapters
    public SpinnerAdapter stateAdapter;
    public SpinnerAdapter typeAdapter;

    // Loader
    public LoadingIndicator loader;

    // Pagination
    public LinearLayoutManager layoutManager;
    /**
     * onCreate resets all three before loading page 1 in the paginated mode; loadPage sets
     * isLoadingPage to true at its start and clears it here only when building the request throws.
     */
    public int     currentPage    = 1;
    public boolean isLoadingPage  = false;
    public boolean isLastPage     = false;


    public MaterialButtonToggleGroup typeToggleGroup;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modiriat_mali);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);

        // Lock RecyclerView to LinearLayoutManager for pagination
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        typeToggleGroup = findViewById(R.id.toggleGroupType);

        filterLayout=findViewById(R.id.lay_filter);

        // Cash text view
        cashText = findViewById(R.id.tv_cash);

        // Dropdowns
        stateSpinner = (Spinner) findViewById(R.id.spState);
        typeSpinner = (Spinner) findViewById(R.id.spType);

        // Wrapped so that a missing view, which would make cashText null, does not stop the rest
        // of the setup.
        try {
            cashText.setText("---");
        } catch (Exception e) {
            // ignore
        }

        try {
            findViewById(R.id.btnBack).setOnClickListener(new ActionClickListener(12, this));
        } catch (Exception e) {
        }
        session = new SessionManager(getApplicationContext(), 1);

        userId = getIntent().getStringExtra("userid");
        // Without the extra, the id falls back to the logged-in profile held by the session.
        if (userId == null) {
            session.getProfile();
            userId = session.getProfile().getUserId();
        }

        // ---- Type spinner adapter ----
        List<FilterItem> types = new ArrayList<FilterItem>();
        // The leading entry carries value 200, which loadPage sends as "200" for the type filter;
        // the remaining entries come from FilterItem's defaults.
        types.add(new FilterItem(200, "همه"));
        types.addAll(FilterItem.getDefaultItems());

        typeAdapter = new SpinnerAdapter(this, R.layout.spin_item_smaller, types, 2);
        typeSpinner.setAdapter(typeAdapter);
        typeSpinner.setSelection(DEFAULT_INDEX); // default: همه (all)

        // ---- Status spinner adapter ----
        List<FilterItem> states = new ArrayList<FilterItem>();
        states.add(new FilterItem(200, "همه"));
        List<FilterItem> statuses = new ArrayList<FilterItem>();
        // These values are sent as the "pstate" string, so choosing spinner index 3 (value 2)
        // sends "2".
        statuses.add(new FilterItem(0,  "درحال بررسی"));
        statuses.add(new FilterItem(1,  "انجام شده"));
        statuses.add(new FilterItem(2,  "رد شده"));
        states.addAll(statuses);

        stateAdapter = new SpinnerAdapter(this, R.layout.spin_item_smaller, states, 2);
        stateSpinner.setAdapter(stateAdapter);
        // Index 1 is the first real status (value 0), so the first paged request filters on "0"
        // rather than on 200.
        stateSpinner.setSelection(1); // default: درحال بررسی (index 1)

        // Touch listener shared by both spinners
        AyahTextTouchListener interactionListener = new AyahTextTouchListener(2, this);
        typeSpinner.setOnTouchListener(interactionListener);
        stateSpinner.setOnTouchListener(interactionListener);

        // React to selection changes
        SpinnerItemListener spinnerSelectionListener = new SpinnerItemListener(7, this);
        typeSpinner.setOnItemSelectedListener(spinnerSelectionListener);
        stateSpinner.setOnItemSelectedListener(spinnerSelectionListener);
        typeToggleGroup.addOnButtonCheckedListener(new ToggleListener(6, this));

        // Set before the checked id is read below, so the choice of request has a defined starting
        // value.
        typeToggleGroup.check(R.id.btnTarakonesh); // انتخاب پیش‌فرض

        // Pagination scroll listener
        recyclerView.addOnScrollListener(new ScrollListener(2, this));

        // The payment-request button shows the filters and loads page 1; any other checked button
        // hides them and fetches the full list.
        int checkedId = typeToggleGroup.getCheckedButtonId();
        if (checkedId == R.id.btnPayRequest) {
            filterLayout.setVisibility(View.VISIBLE);
            // Pagination mode — always start from page 1
            currentPage   = 1;
            isLastPage    = false;
            isLoadingPage = false;
            loadPage(1);
        } else {
            filterLayout.setVisibility(View.GONE);
            // Non-pagination mode — load all at once
            fetchTransactions();
        }
    }

    // Request for non-pagination mode

    public final void fetchTransactions() {
        // Returns early so that no dialog is shown on an activity that is closing.
        if (isFinishing()) return;

        // Non-cancelable, so the user waits until one of the two callbacks, which both hold this
        // dialog, handles the response.
        ProgressDialog loader = new ProgressDialog(ActivityManagement.this);
        loader.setMessage("درحال دریافت تراکنش\u200cها...");
        loader.setCancelable(false);
        loader.show();

        try {
            JSONObject body = new JSONObject();
            body.put("uid",      userId);
            // The user type is concatenated with an empty string so that it is sent as a string.
            body.put("usertype", session.getProfile().getUserType() + "");

            // One class serves both outcomes, told apart by the last argument (0 for success, 1
            // for error).
            ResponseCallback callback = new ResponseCallback(this, loader, 0);
            ResponseCallback errorCallback = new ResponseCallback(this, loader, 1);

            new ApiClient(this).request(true, ApiEndpoints.TRANSACTIONS, 1, body, callback, errorCallback, true);
        } catch (Exception e) {
            e.printStackTrace();
            // Reached only if building the body or starting the request throws; the dialog is
            // dismissed here because no callback will run to close it.
            if (loader != null && loader.isShowing()) loader.dismiss();
        }
    }

    // Pagination request

    public final void loadPage(int page) {
        if (isFinishing()) return;
        isLoadingPage = true;

        // Only page 1 blocks the screen with a dialog; later pages pass a null loader to both
        // callbacks, which is why the dismiss below checks for null.
        ProgressDialog loader = page == 1 ? new ProgressDialog(ActivityManagement.this) : null;
        if (loader != null) {
            loader.setMessage("درحال دریافت اطلاعات...");
            loader.setCancelable(false);
            loader.show();
        }

        try {
            JSONObject body = new JSONObject();

            String stateVal = "200";
            // The selection is read only when its position falls within the item list; otherwise
            // the default "200" stays. For example, the status spinner at index 1 reads the entry
            // with value 0 and sends "0".
            if (stateAdapter != null && stateSpinner != null && stateAdapter.items.size() > stateSpinner.getSelectedItemPosition()) {
                FilterItem sel = (FilterItem) stateAdapter.items.get(stateSpinner.getSelectedItemPosition());
                stateVal = sel.value != 200 ? String.valueOf(sel.value) : "200";
            }

            String typeVal = "200";
            if (typeAdapter != null && typeSpinner != null && typeAdapter.items.size() > typeSpinner.getSelectedItemPosition()) {
                FilterItem sel = (FilterItem) typeAdapter.items.get(typeSpinner.getSelectedItemPosition());
                typeVal = sel.value != 200 ? String.valueOf(sel.value) : "200";
            }


            // "getall" is always "1", and the page number is sent as a string.
            body.put("getall", "1");
            body.put("pstate", stateVal);
            body.put("ptype", typeVal);

            body.put("usertype", session.getProfile().getUserType() + "");
            body.put("page", String.valueOf(page));

            // PageCallback receives the requested page number along with the dialog, which may be
            // null.
            PageCallback callback = new PageCallback(this, loader, page, 2);
            ResponseCallback errorCallback = new ResponseCallback(this, loader, 2);
            new ApiClient(this).request(true, ApiEndpoints.PAGED_TRANSACTIONS, 1, body, callback, errorCallback, true);
        } catch (Exception e) {
            e.printStackTrace();
            // Cleared here because neither callback runs when the request was never started.
            isLoadingPage = false;
            if (loader != null && loader.isShowing()) loader.dismiss();
        }
    }
}
