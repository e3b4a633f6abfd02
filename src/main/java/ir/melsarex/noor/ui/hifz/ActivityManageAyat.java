package ir.melsarex.noor.ui.hifz;

import network.RequestManager;

import R2.l;

import T1.F_2;

import components.AyatAdapter;
import components.AyatClickListener;
import components.AyatListListener;
import components.LoadAyatsTask;
import components.PickerResultListener;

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

import g.g_2;

import i2.h;

import ir.melsarex.noor.helpers.AppSettings;
import ir.melsarex.noor.helpers.DatabaseHelper;
import ir.melsarex.noor.helpers.SessionManager;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen for building a list of ayat for a project. Ayat load in the background while a
 * non-cancelable dialog is shown.
 */
public class ActivityManageAyat extends BaseActivity {

    public static final int NO_VALUE = 0;

    public ArrayList ayats = new ArrayList<>();
    public ArrayList pendingAyats = new ArrayList<>();
    public ArrayList savedAyats = new ArrayList<>();
    public ArrayList rangeAyats = new ArrayList<>();
    public int projectId = 0;

    public AppSettings dataManager;
    public DatabaseHelper dbHelper;
    public SessionManager sessionManager;
    public AyatAdapter ayatAdapter;
    public l requestQueue;
    public AlertDialog loadingDialog;
    public AlertDialog.Builder dialogBuilder;
    public boolean selectionMode = false;

    public TextView selectedCountText;
    public CardView toolsCard;
    public RecyclerView ayatRecycler;

    /**
     * As a field initializer this runs during construction, before onCreate.
     */
    public final g_2 pickerLauncher = v(new F_2(3), new PickerResultListener(this));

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
        selectedCountText = findViewById(R.id.txt_selectcount);
        ayatRecycler = findViewById(R.id.my_recycler_view);

        // مقداردهی اولیه
        sessionManager = new SessionManager(this, 1);
        // Settings and the database are opened here and closed in onDestroy. Keep the two in step.
        dataManager = AppSettings.getInstance(this);
        dataManager.load();
        dbHelper = DatabaseHelper.getInstance(this);
        dbHelper.open();
        requestQueue = RequestManager.getQueue(this);
        ayatRecycler.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.VERTICAL));
        ayatRecycler.setItemAnimator(new h());

        // نمایش اولیه دایالوگ
        dialogBuilder = new AlertDialog.Builder(ActivityManageAyat.this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.customdownloaddialog, null);
        ProgressBar progressBar = dialogView.findViewById(R.id.progressBar);
        dialogBuilder.setView(dialogView);
        loadingDialog = dialogBuilder.create();
        // The user cannot dismiss the loading dialog. Only code closes it, and onDestroy dismisses
        // it if it is still showing.
        loadingDialog.setCancelable(false);
        loadingDialog.show();

        // projectId is 0 when the intent has no "projectid" extra.
        projectId = getIntent().getIntExtra("projectid", NO_VALUE);

        // بارگذاری آیات
        new LoadAyatsTask(this, 0).execute();

        // --- تنظیم clickListener ها ---
        subjectCard.setOnClickListener(new AyatClickListener(this, 1));
        searchCard.setOnClickListener(new AyatClickListener(this, 2));
        rangeCard.setOnClickListener(new AyatClickListener(this, 3));
        oneAyatCard.setOnClickListener(new AyatClickListener(this, 4));
        // پاک کردن همه آیات
        AyatClickListener clearClick = new AyatClickListener(this, 5);
        clearButton.setOnClickListener(clearClick);
        deleteListText.setOnClickListener(clearClick);
        // ذخیره و انصراف
        saveButton.setOnClickListener(new AyatClickListener(this, 6));
        cancelButton.setOnClickListener(new AyatClickListener(this, 7));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Clean up dialog
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        dataManager.close();
        dbHelper.close();
    }

    /**
     * Each call builds a new adapter and a new click listener over the given list instead of
     * updating the old ones.
     */
    public final void showAyats(List ayats, boolean scrollDown) {
        ayatAdapter = new AyatAdapter(ayats);
        ayatAdapter.setOnItemClickListener(new AyatListListener(this, ayats, 0));
        ayatRecycler.setAdapter(ayatAdapter);
        int count = ayats.size();
        selectedCountText.setText(MessageFormat.format("تعداد آیات لیست: {0}", count));
        // The tools card is shown only for a non-empty list.
        if (ayats.size() > 0) {
            toolsCard.setVisibility(View.VISIBLE);
        } else {
            toolsCard.setVisibility(View.GONE);
        }
        // Targets the last index of the adapter's items, for example 11 for 12 items.
        if (scrollDown) {
            ayatRecycler.h0(ayatAdapter.items.size() - 1);
        }
    }

}
