/*
 * Runs the main classes screen. On creation it cleans stored folders older than a retention
 * cutoff, binds the app-bar search, bottom menu, class sections and bottom sheet, and handles an
 * incoming class link before checking login. Class, group and class-type lookups each show a
 * progress dialog and send a JSON request through ApiRequest, handing the dialog to the response
 * handlers. Each resume puts the screen back into a connecting state and starts a connectivity
 * check whose result goes to AvailabilityCallback. The handler-posted refresh task is removed on
 * pause and destroy and re-posted on resume.
 */
package ir.melsarex.noor.ui.classesSection;

import app.callbacks.DispatchRunnable;

import app.callbacks.ClassInfoResponseHandler;
import app.callbacks.TelralorActionCallback;
import app.callbacks.SearchClickListener;
import app.callbacks.SearchEditorListener;
import app.callbacks.AvailabilityCallback;
import app.callbacks.MultiClickListener2;

import app.ui.adapters.MultiViewAdapter;
import app.ui.adapters.MultiTypeAdapter2;
import app.groups.ClassItem;

import app.shell.CacheEditor;

import api.ApiUrls;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import app.core.KindWrapper;
import app.network.ApiRequest;
import app.network.callbacks.DismissDialogListener;
import app.network.callbacks.InputWatcher;
import app.ui.adapters.ClassAndTaskAdapter;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HifzHelpers;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;
import ir.melsarex.noor.ui.auth.ActivityLogin;

import java.net.InetAddress;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import base.BaseActivity;

public class ActivityMainPageClass extends BaseActivity implements View.OnClickListener{
    public LinearLayout learningLayout, homeLayout, managementLayout, notifsLayout, settingLayout;
    public View badgeView;
    public BottomSheetBehavior bottomSheet;
    public FrameLayout bottomSheetFrame;
    public AppCompatImageButton profileButton;
    public MultiTypeAdapter2 adapter;
    public MultiTypeAdapter2 bannerAdapter;
    public int newTaskCount;
    public final ArrayList itemList = new ArrayList();
    public ArrayList suggestionItems = new ArrayList();
public ArrayList<ClassItem> classItems = new ArrayList();
    public ProgressBar connectingProgress;
    public ExtendedFloatingActionButton tasksButton;
    public TextView noResultText, suggestionTextView, retryNetworkText;
    public LinearLayout noNetworkLayout;
    public PrefsManager userSession;
    public ConstraintLayout searchContainer, originalContainer, teacherClassContainer, suggestionContainer, retryNetworkContainer, yourClassContainer;
    public MaterialButton teacherClassButton, classAllButton;
    public RecyclerView searchResultsRecycler, suggestionRecycler, teacherClassRecycler, yourClassRecycler;
    /**
     * Reset to DEFAULT_VALUE on every resume.
     */
    public int pageState =0 ;
    public static final int DEFAULT_VALUE = 0;
    /**
     * Posted on mainHandler five seconds after each resume; pending runs are removed in onPause
     * and onDestroy.
     */
    public DispatchRunnable refreshTask;

    /**
     * Bound to the main looper, so anything posted here runs on the UI thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public ViewPager2 bannersPager;

    public ExtendedFloatingActionButton createClassButton;



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_page_class);
        Log.e("DEBUG", "Root content view: " + findViewById(android.R.id.content));



        Context appContext = getApplicationContext();
        // The session's storage field is pointed at the keepData preferences file, which is also
        // the source of the retention setting read below.
        userSession = new PrefsManager(appContext, 1);
        SharedPreferences keepDataPrefs = appContext.getSharedPreferences("ir.melsarex.noor.keepData.STORAGE", Context.MODE_PRIVATE);
        userSession.storage = keepDataPrefs;

        // Retention in days, defaulting to 30 when unset; a stored 0 skips cleanup entirely.
        int savedTime = keepDataPrefs.getInt("KEEP_TIME", 30);
        if (savedTime != 0) {
            KindWrapper cleaner = new KindWrapper(15, this);
            Calendar deleteLimit = Calendar.getInstance();
            // Example: with KEEP_TIME 30 the calendar is moved back 30 days, and that moment in
            // milliseconds becomes the cutoff handed to cleanFolders.
            deleteLimit.add(Calendar.DATE, -savedTime);
            long timeInMillis = deleteLimit.getTimeInMillis();

            cleaner.cleanFolders(timeInMillis, 0);
        }


        // initViews declares ParseException; it is rethrown unchecked so creation stops instead of
        // continuing with unbound views.
        try {
            initViews();
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }




        Intent intent = getIntent();
        String action = intent.getAction();
        Uri data = intent.getData();
        // Carries the class id into the login redirect below; stays empty when neither a matching
        // link nor the extra is present.
        String Afterloginlink = "";
        // Only a VIEW intent with a URI whose scheme and host both match triggers the fetch; any
        // other link is ignored.
        if (Intent.ACTION_VIEW.equals(action) && data != null) {
            // grab the class uuid from the hefzonnoor://class?id=... URI
            Uri classUri = getIntent().getData();
            if ("hefzonnoor".equals(classUri.getScheme()) && "class".equals(classUri.getHost())) {
                String classUuid = classUri.getQueryParameter("id");
                Afterloginlink = classUuid;
                fetchClassByUuid(classUuid);
            }
        }
        else if(getIntent().hasExtra("hasafterloginlink")){
            String classUuid = getIntent().getStringExtra("afterLoginLink");
            Afterloginlink = classUuid;
            fetchClassByUuid(classUuid);
        }

        // The link fetch above has already started by this point; the pending id is passed on with
        // the same extra keys this method reads.
        if(!userSession.isLoggedIn()){
            Intent loginIntent = new Intent(this, ActivityLogin.class)
                    .putExtra("TARGET_CLASS", ActivityMainPageClass.class.getName())
                    .putExtra("hasafterloginlink", true)
                    .putExtra("afterLoginLink" , Afterloginlink);
            // Finishing first keeps this screen out of the back stack once login is shown.
            finish();
            startActivity(loginIntent);
        }


    }

    /**
     * The adapter keeps a reference to the given list rather than a copy, so later changes to data
     * reach it without reassignment.
     */
    public final void setupHorizontalAdapter(RecyclerView targetRecyclerView, ArrayList data, boolean isSuggestion) {
        targetRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        ClassAndTaskAdapter customAdapter = new ClassAndTaskAdapter();

        customAdapter.items = data;


        customAdapter.emptyView = ActivityMainPageClass.this;
        PrefsManager adapterSession = new PrefsManager(ActivityMainPageClass.this, 1);
        adapterSession.getUser();


        targetRecyclerView.setAdapter(customAdapter);

        // Scrolls to the last item, e.g. position 4 for five items; an empty list passes -1.
        int lastIndex = data.size() - 1;
        targetRecyclerView.scrollToPosition(lastIndex);

    }

    /**
     * Binds a vertical MultiViewAdapter over the transactions, giving it the current user's id and
     * a new TextView that is not attached to any layout.
     */
    public final void setupBalanceList(RecyclerView transactionRecycler, ArrayList transactions) {
        Log.i("ngklww" , "balance_data" );
        Log.i("ngklww" , transactions.toString() );
        MultiViewAdapter listAdapter = new MultiViewAdapter(
                transactions,
                ActivityMainPageClass.this,
                false,
                userSession.getUser().getId(),
                new TextView(ActivityMainPageClass.this),
                ActivityMainPageClass.this
        );

        transactionRecycler.setAdapter(listAdapter);
        transactionRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    /**
     * Sends the class type and the session user's id; success and error both use
     * ClassInfoResponseHandler, with codes 1 and 2, and each receives the dialog.
     */
    public final void fetchClassesByType(String classType) {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("درحال دریافت اطلاعات...");
        progressDialog.show();

        ClassInfoResponseHandler onSuccess = new ClassInfoResponseHandler(this, progressDialog, 1);
        ClassInfoResponseHandler onError = new ClassInfoResponseHandler(this, progressDialog, 2);

        try {
            JSONObject requestBody = new JSONObject();
            requestBody.put("type_class", classType);
            requestBody.put("user_id", userSession.getUser().getId());
            ApiRequest req = new ApiRequest(this);
            req.sendJsonRequest(true, ApiUrls.URL_CLASSES_BY_TYPE, 1, requestBody, onSuccess, onError, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other requests, the payload carries only the uuid and no user id; errors go to a
     * DismissDialogListener instead of ClassInfoResponseHandler.
     */
    public final void fetchClassByUuid(String classUuid) {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("درحال دریافت اطلاعات...");
        progressDialog.show();

        ClassInfoResponseHandler onSuccess = new ClassInfoResponseHandler(this, progressDialog, 0);
        DismissDialogListener onError = new DismissDialogListener(progressDialog, 1);

        try {
            JSONObject payload = new JSONObject();
            payload.put("uuId", classUuid);
            ApiRequest req = new ApiRequest(this);
            req.sendJsonRequest(true, ApiUrls.URL_CLASS_BY_UUID, 1, payload, onSuccess, onError, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final void hideKeyboard() {
        // بستن کیبورد
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();

        // اگر هیچ ویوی با فوکوس وجود نداشت، یک ویوی خالی برای گرفتن windowToken ایجاد می‌کنیم
        if (view == null) {
            view = new View(this);
        }

        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * When an "id" extra exists, the group request is sent before any view is bound;
     * requireNonNull throws if the extra is present but null.
     */
    public final void initViews() throws ParseException {
        if (getIntent().hasExtra("id")) {
            String callId = getIntent().getStringExtra("id");
            Objects.requireNonNull(callId);
            Log.i("deinwfe", callId);
            String callGroupIdOnly = getIntent().getStringExtra("id");
            userSession.getUser();
            fetchGroupInfo(callGroupIdOnly, "1");
        }

        String dbDirectory = AppDatabaseHelper.dbDirectory;
        // Both databases are prepared before any view is bound.
        HifzHelpers.ensureContentDatabase(this);
        new AppDatabaseHelper(this).ensureDatabaseOpen();

        badgeView = findViewById(R.id.txt_appbar_badge);
        Log.e("DEBUG", "txt_appbar_badge = " + badgeView);
        EditText searchInput = findViewById(R.id.edt_appbar_search);
        ImageView clearButton = findViewById(R.id.iv_clear_search);
        // The clear and search buttons share the same EditText and differ only by their mode code,
        // 0 and 1.
        clearButton.setOnClickListener(new SearchClickListener(this, searchInput, 0));
        searchInput.addTextChangedListener(new InputWatcher(1, this, clearButton));
        searchInput.setOnEditorActionListener(new SearchEditorListener(this, searchInput));
        ((AppCompatImageButton) findViewById(R.id.img_btnSearch)).setOnClickListener(new SearchClickListener(this, searchInput, 1));
        ((FrameLayout) findViewById(R.id.frameLayout_appbar_profile)).setVisibility(View.VISIBLE);
        learningLayout = findViewById(R.id.ln_acMainPageClass_learning);
        homeLayout = findViewById(R.id.ln_acMainPageClass_home);
        managementLayout = findViewById(R.id.ln_acMainPageClass_management);
        notifsLayout = findViewById(R.id.ln_acMainPageClass_notifs);
        settingLayout = findViewById(R.id.ln_acMainPageClass_setting);
        noResultText = findViewById(R.id.txt_acmainClass_noResult);
        originalContainer = findViewById(R.id.cons_acmainClass_originalCons);
        searchResultsRecycler = findViewById(R.id.rv_acmainClass_search);
        searchContainer = findViewById(R.id.cons_acmainClass_searchCons);
        profileButton = findViewById(R.id.img_appbar_profile);
        tasksButton = findViewById(R.id.btn_acmainPageClass_tasks);
        teacherClassButton = findViewById(R.id.txt_acmainClass_capAllteacherClass);
        suggestionTextView = findViewById(R.id.txt_acmainClass_capAllsuggestion);
        classAllButton = findViewById(R.id.txt_acmainClass_capAllClass);
        bannersPager = findViewById(R.id.viewPager_acmainClass_banners);
        teacherClassRecycler = findViewById(R.id.rv_acmainClass_rvteacherClass);
        bottomSheetFrame = findViewById(R.id.bottomSheet_acNotifs_btmsheetdataNotifSuggest);
        // Must follow the frame lookup, since the behavior is read from that frame;
        // dispatchTouchEvent relies on both.
        bottomSheet = BottomSheetBehavior.from(bottomSheetFrame);
        yourClassRecycler = findViewById(R.id.rv_acmainClass_rvYourClass);
        suggestionRecycler = findViewById(R.id.rv_acmainClass_suggestion);
        teacherClassContainer = findViewById(R.id.cons_acmainClass_teacherClass);
        suggestionContainer = findViewById(R.id.cons_acmainClass_suggestion);
        connectingProgress = findViewById(R.id.progress_acMainPageClass_connecting);
        retryNetworkText = findViewById(R.id.txt_acMainPageClass_retryCNetwork);
        // OR-ing the flag keeps the existing paint flags and adds the underline.
        retryNetworkText.setPaintFlags(retryNetworkText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        retryNetworkContainer = findViewById(R.id.cons_acMainPageClass_retryCNetwork);
        ConstraintLayout takshContainer = findViewById(R.id.cons_acmainClass_yourTask);
        yourClassContainer = findViewById(R.id.cons_acmainClass_yourClass);
        noNetworkLayout = findViewById(R.id.linear_acMainPageClass_noNetwork);
        // These views share this activity's onClick, which tells them apart by view id.
        tasksButton.setOnClickListener(this);
        profileButton.setOnClickListener(this);
        classAllButton.setOnClickListener(this);
        teacherClassButton.setOnClickListener(this);
        retryNetworkText.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
        learningLayout.setOnClickListener(this);
        managementLayout.setOnClickListener(this);
        notifsLayout.setOnClickListener(this);
        homeLayout.setOnClickListener(this);
        // The create button uses its own listener and is also hidden when the bottom sheet is
        // dismissed by an outside touch.
        createClassButton = findViewById(R.id.floating_main_createNewClass);
        createClassButton.setOnClickListener(new MultiClickListener2(1, this));
        // The admin flag comes from the launching intent and defaults to false; CacheEditor uses
        // it together with the session to set up the menu on homeLayout.
        boolean isAdmin = getIntent().getBooleanExtra("is_admin", false);
        CacheEditor cacheEditor = new CacheEditor(this, userSession, isAdmin);
        cacheEditor.setupMenu(homeLayout);

    }

    /**
     * userId is passed only to the success callback; the request body uses the session user's id
     * instead.
     */
    public final void fetchGroupInfo(String groupId, String userId) {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("درحال دریافت اطلاعات...");
        progressDialog.show();

        TelralorActionCallback onSuccess = new TelralorActionCallback(this, progressDialog, userId, groupId, 0);
        ClassInfoResponseHandler onError = new ClassInfoResponseHandler(this, progressDialog, 3);

        try {
            JSONObject requestBody = new JSONObject();
            requestBody.put("user_id", userSession.getUser().getId());
            requestBody.put("group_id", groupId);
            ApiRequest api = new ApiRequest(this);
            api.sendJsonRequest(true, ApiUrls.URL_GROUP_INFO, 1, requestBody, onSuccess, onError, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The DNS lookup runs on the calling thread and its outcome is only logged, with any exception
     * logged as false; the actual result is delivered through checkConnection to
     * AvailabilityCallback with code 1.
     */
    public final void checkInternetConnection() {
        String ipAddress = "google.com";
        try {
            Log.i("jnrwa", String.valueOf(!InetAddress.getByName(ipAddress).equals("")));
        } catch (Exception e) {
            Log.i("jnrwa", String.valueOf(false));
        }
        new PrefsManager().checkConnection(ActivityMainPageClass.this, false, new AvailabilityCallback(this, 1));
    }

    /**
     * While the bottom sheet is expanded, a touch-down outside its on-screen bounds hides the
     * sheet and the create button and consumes the event. Raw screen coordinates are used because
     * getGlobalVisibleRect reports screen positions too.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (bottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                Rect outRect = new Rect();
                bottomSheetFrame.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
                    createClassButton.setVisibility(View.GONE);
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * finish is called before the superclass handler, so the activity closes even if the default
     * back handling does nothing.
     */
    @Override
    public final void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    /**
     * The branches are separate ifs that compare view ids, so more than one could run if ids
     * matched. Retry swaps the no-network layout for the progress bar before rechecking, and the
     * profile button runs a connection check with callback code 0.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == teacherClassButton.getId()) {
            startActivity(new Intent(ActivityMainPageClass.this, ActivityListClass.class).putExtra("type_data", "teacherClass"));
        }
        if (v.getId() == suggestionTextView.getId()) {
            startActivity(new Intent(ActivityMainPageClass.this, ActivityListClass.class).putExtra("type_data", "suggestionClass"));
        }
        if (v.getId() == retryNetworkText.getId()) {
            noNetworkLayout.setVisibility(View.GONE);
            connectingProgress.setVisibility(View.VISIBLE);
            checkInternetConnection();
        }
        if (v.getId() == classAllButton.getId()) {
            Log.i("hhjd", "clicked");
            startActivity(new Intent(ActivityMainPageClass.this, ActivityListClass.class).putExtra("type_data", "studentClass"));
        }
        if (v.getId() == profileButton.getId()) {
            new PrefsManager().checkConnection(ActivityMainPageClass.this, false, new AvailabilityCallback(this, 0));
        }
        v.getId();
        tasksButton.getId();
    }

    /**
     * Removing the pending refresh here stops it from running while the screen is not in the
     * foreground.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (mainHandler != null && refreshTask != null) {
            mainHandler.removeCallbacks(refreshTask);
        }

    }

    /**
     * Removal happens before the superclass teardown so no queued run reaches a destroyed
     * activity.
     */
    @Override
    public final void onDestroy() {
        if (mainHandler != null && refreshTask != null) {
            mainHandler.removeCallbacks(refreshTask);
        }
        super.onDestroy();
    }

    /**
     * Each resume hides all class sections and shows the connecting progress, so content only
     * reappears through the connectivity callback started here.
     */
    @Override
    public final void onResume() {
        connectingProgress.setVisibility(View.VISIBLE);
        retryNetworkContainer.setVisibility(View.VISIBLE);
        noNetworkLayout.setVisibility(View.GONE);
        teacherClassContainer.setVisibility(View.GONE);
        suggestionContainer.setVisibility(View.GONE);
        yourClassContainer.setVisibility(View.GONE);
        checkInternetConnection();

        // Removing before posting leaves at most one delayed run queued from this path, even
        // across repeated resumes.
        if (mainHandler != null && refreshTask != null) {
            mainHandler.removeCallbacks(refreshTask);

            mainHandler.postDelayed(refreshTask, 5000);

        }

        pageState = DEFAULT_VALUE;
        super.onResume();
        Log.i("qaz","ActivityMainPageClass");
    }
}
