/*
 * Lets the user build the verse list for a project. onCreate opens the content and hifz databases,
 * shows a non-cancelable progress dialog, reads projectid from the intent and starts AyatSyncTask.
 * Card and button taps go to AyatActionListener instances told apart by mode numbers, and results
 * from the picker launcher go to AyatSaveCallback. showAyat installs a new adapter for each list
 * it is given and refreshes the count text and tools card. onDestroy dismisses the dialog and
 * closes both databases.
 */
package ir.melsarex.noor.ui.hifz;

import com.android.volley.RequestQueue;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.listeners.AyatActionListener;
import app.listeners.AyatSaveCallback;
import app.listeners.AyatSyncTask;
import app.listeners.SelectionCountUpdater;
import app.model.Verse;
import app.network.ApiRequest;
import app.ui.adapters.MultiTypeAdapter;
import base.BaseActivity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.DefaultItemAnimator;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HefzDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HifzHelpers;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class ActivityManageAyat extends BaseActivity {

    /**
     * Used when the intent carries no projectid, which leaves projectId at 0.
     */
    public static final int defaultMode = 0;

    public ArrayList<Verse> selectedAyat = new ArrayList<>();
    public ArrayList<Verse> searchResults = new ArrayList<>();
    public ArrayList subjectList = new ArrayList<>();
    public ArrayList allAyat = new ArrayList<>();
    public int projectId = 0;
    public boolean hasChanges = false;

    public HefzDatabaseHelper dataManager;
    public AppDatabaseHelper repository;
    public PrefsManager preferences;
    public MultiTypeAdapter ayatAdapter;
    /**
     * Holds the network request queue obtained from ApiRequest in onCreate.
     */
    public RequestQueue progressHelper;
    public AlertDialog progressDialog;
    public AlertDialog.Builder dialogBuilder;
    public boolean selectionMode = false;

    public TextView selectCountText;
    public CardView toolsCard;
    public RecyclerView ayatRecycler;

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity reaches STARTED.
     */
    public final ActivityResultLauncher pickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new AyatSaveCallback(this));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_ayat);

        // پیدا کردن ویوها
        CardView oneAyatCard = findViewById(R.id.fl_oneaye);
        CardView searchCard = findViewById(R.id.fl_search);
        CardView rangeCard = findViewById(R.id.fl_range);
        CardView subjectCard = findViewById(R.id.fl_subject);
        toolsCard = findViewById(R.id.fl_tools);
        Button saveButton = findViewById(R.id.btn_savelist);
        Button cancelButton = findViewById(R.id.btn_cancell);
        View clearButton = findViewById(R.id.btn_clear_list);
        View deleteListText = findViewById(R.id.txt_deletelist);
        selectCountText = findViewById(R.id.txt_selectcount);
        ayatRecycler = findViewById(R.id.my_recycler_view);

        // مقداردهی اولیه
        preferences = new PrefsManager(this, 1);
        // The content and hifz databases are opened here and closed in onDestroy. Keep the two in step.
        HifzHelpers.init(this);
        // Both helpers are read from static instance fields after HifzHelpers.init(this) has run.
        repository = AppDatabaseHelper.instance;
        repository.ensureDatabaseOpen();
        dataManager = HefzDatabaseHelper.instance;
        dataManager.openWritableDatabase();
        progressHelper = ApiRequest.getRequestQueue(this);
        ayatRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        ayatRecycler.setItemAnimator(new DefaultItemAnimator());

        // نمایش اولیه دایالوگ
        dialogBuilder = new AlertDialog.Builder(ActivityManageAyat.this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.customdownloaddialog, null);
        ProgressBar progressBar = dialogView.findViewById(R.id.progressBar);
        dialogBuilder.setView(dialogView);
        progressDialog = dialogBuilder.create();
        // Because the dialog is not cancelable, back presses cannot close it; it stays until code
        // elsewhere dismisses it or onDestroy runs.
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Read before AyatSyncTask starts, so projectId is already set when the task runs.
        projectId = getIntent().getIntExtra("projectid", defaultMode);

        // بارگذاری آیات
        new AyatSyncTask(this, 0).execute();

        // --- تنظیم clickListener ها ---
        subjectCard.setOnClickListener(new AyatActionListener(this, 1));
        searchCard.setOnClickListener(new AyatActionListener(this, 3));
        rangeCard.setOnClickListener(new AyatActionListener(this, 4));
        oneAyatCard.setOnClickListener(new AyatActionListener(this, 5));
        // پاک کردن همه آیات
        AyatActionListener clearClick = new AyatActionListener(this, 6);
        clearButton.setOnClickListener(clearClick);
        deleteListText.setOnClickListener(clearClick);
        // ذخیره و انصراف
        saveButton.setOnClickListener(new AyatActionListener(this, 7));
        cancelButton.setOnClickListener(new AyatActionListener(this, 8));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Clean up dialog
        if (progressDialog != null && progressDialog.isShowing()) {
            // A dialog still showing when the activity is destroyed would leak its window, so it
            // is dismissed here.
            progressDialog.dismiss();
        }

        dataManager.close();
        repository.close();
    }

    public final void showAyat(List ayats, boolean scrollDown) {
        // Each call builds a new adapter instead of updating the old one. SelectionCountUpdater
        // watches the new adapter, given the same list, so later changes in it can refresh the
        // count.
        ayatAdapter = new MultiTypeAdapter(ayats);
        ayatAdapter.registerAdapterDataObserver(new SelectionCountUpdater(this, ayats, 0));
        ayatRecycler.setAdapter(ayatAdapter);
        int count = ayats.size();
        selectCountText.setText(MessageFormat.format("تعداد آیات لیست: {0}", count));
        // Ten verses give "تعداد آیات لیست: 10" and a visible tools card; zero hides the card.
        if (ayats.size() > 0) {
            toolsCard.setVisibility(View.VISIBLE);
        } else {
            toolsCard.setVisibility(View.GONE);
        }
        if (scrollDown) {
            // Jumps to the adapter's last item, for example position 9 when it holds ten verses.
            ayatRecycler.scrollToPosition(ayatAdapter.items.size() - 1);
        }
    }

}
