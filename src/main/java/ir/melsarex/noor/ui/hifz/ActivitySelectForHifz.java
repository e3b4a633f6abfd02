package ir.melsarex.noor.ui.hifz;

import base.BaseActivity;

import app.listeners.CheckedChangeDispatcher;

import app.model.Verse;

import app.ui.listeners.MultiScreenDialogClickListener;

import app.ui.adapters.MultiTypeAdapter;

import app.listeners.DialogClickListener;
import app.listeners.SelectDialogClickListener;
import app.listeners.SurahSelectCallbacks;
import app.listeners.SelectionCountUpdater;

import app.listeners.BoxesSyncTask;

import androidx.activity.result.contract.ActivityResultContracts;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButtonToggleGroup;

import androidx.activity.result.ActivityResultLauncher;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HifzHelpers;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;
import ir.melsarex.noor.common.utils.helpers.HefzDatabaseHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * ActivitySelectForHifz
 *
 * Lets the user collect ayahs for memorization through several selection options
 * and shows the selected list together with its count.
 */
public class ActivitySelectForHifz extends BaseActivity {

    // UI components
    public CardView chooseCard, toolsCard;
    public LinearLayout selectLayout;
    public TextView selectCountText, deleteListText;
    public MaterialButtonToggleGroup selectTypeGroup, onlineOfflineGroup;
    /**
     * This field is static, so it holds the view of the most recently created instance.
     */
    public static RecyclerView recyclerView;

    // Databases and other state
    public HefzDatabaseHelper fetchedAyeh;
    public AppDatabaseHelper dataRepository;
    public BoxesSyncTask syncTask;
    public MultiTypeAdapter ayahAdapter;
    public AlertDialog.Builder dialogBuilder;
    public AlertDialog dialog;
    public PrefsManager prefsManager;
    public int selectedCount = 0;

    // Data lists
    public final ArrayList<Verse> selectedAyahs = new ArrayList<>();
    public final ArrayList selectedAyahsCopy = new ArrayList<>();
    public ArrayList pendingAyahs   = new ArrayList<>();
    public ArrayList chapterList   = new ArrayList<>();


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectforhefz);

        // Open content database and initialize repository

        HifzHelpers.init(this);
        fetchedAyeh = HefzDatabaseHelper.instance;
        fetchedAyeh.openWritableDatabase();

        HifzHelpers.init(this);
        dataRepository = AppDatabaseHelper.instance;
        dataRepository.ensureDatabaseOpen();

        syncTask = new BoxesSyncTask(this);

        prefsManager = new PrefsManager(this, 1);

        // Bind UI views
        selectCountText = findViewById(R.id.txt_selectcount);
        Button nextButton = findViewById(R.id.submithefz);
        chooseCard = findViewById(R.id.laychoose);
        selectLayout = findViewById(R.id.layselect);
        CardView pageCard    = findViewById(R.id.fl_oneaye);
        CardView surahCard  = findViewById(R.id.fl_search);
        CardView juzCard     = findViewById(R.id.fl_range);
        toolsCard            = findViewById(R.id.fl_tools);
        deleteListText       = findViewById(R.id.txt_deletelist);
        selectTypeGroup      = findViewById(R.id.radioGroup1);
        onlineOfflineGroup   = findViewById(R.id.radioGroupOnlineOffline);
        // The offline option starts checked.
        onlineOfflineGroup.check(R.id.radio_offline);
        recyclerView = findViewById(R.id.my_recycler_view);

        // RecyclerView setup
        RecyclerView.LayoutManager ayahLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(ayahLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());


        // Load chapters from DB once at startup
        chapterList.clear();
        chapterList = dataRepository.getSures();

        // Subject option
        CardView cardFlSubject = findViewById(R.id.fl_subject);
        cardFlSubject.setOnClickListener(new SelectDialogClickListener(this,0));



        // Clear the list of selected ayahs
        SelectDialogClickListener clearListener = new SelectDialogClickListener(this,3);
        deleteListText.setOnClickListener(clearListener);
        findViewById(R.id.imageView18).setOnClickListener(clearListener);

        // Hide tools panel if no ayahs selected initially
        if (selectedAyahs.isEmpty()) {
            toolsCard.setVisibility(View.GONE);
        }

        // Search option
        surahCard .setOnClickListener(new SelectDialogClickListener(this,4));
        // Range option
        juzCard     .setOnClickListener(new SelectDialogClickListener(this,5));
        // Single ayah option
        pageCard    .setOnClickListener(new SelectDialogClickListener(this,6));


        // React to changes of the selection type
        selectTypeGroup.addOnButtonCheckedListener(new CheckedChangeDispatcher(3, this));

        // Surah, juz and page options
        CardView cardFlSurah = findViewById(R.id.fl_surah);
        CardView cardFlJuz     = findViewById(R.id.fl_juz);
        CardView cardFlPage       = findViewById(R.id.fl_page);
        cardFlSurah.setOnClickListener(new SelectDialogClickListener(this,7));

        cardFlJuz.setOnClickListener(new SelectDialogClickListener(this,8));
        cardFlPage.setOnClickListener(new SelectDialogClickListener(this,9));

        // Submit button
        nextButton.setOnClickListener(new SelectDialogClickListener(this,10));


        // Check the default selection type
        selectTypeGroup.check(R.id.radioselect);
    }

    /**
     * Display the list of currently selected ayahs and update count.
     * If scrollToEnd is true, recyclerView scrolls to show the last item.
     */
    public final void showSelection(List<Verse> items, boolean scrollToEnd) {
        // Update adapter with the new list
        ayahAdapter = new MultiTypeAdapter(items);

       ayahAdapter.registerAdapterDataObserver(new SelectionCountUpdater(this,items,1));

        recyclerView.setAdapter(ayahAdapter);

        // Update count text

        selectCountText.setText("تعداد آیات انتخابی: " + items.size());

        // Show or hide the tools panel based on whether there are items
        if (items.size()>0) {
            toolsCard.setVisibility(View.VISIBLE);
        } else {
            toolsCard.setVisibility(View.GONE);
        }

        // Scroll to bottom if requested
        if (scrollToEnd) {
            recyclerView.scrollToPosition(ayahAdapter.items.size() - 1);
        }
    }

    /**
     * Add ayahs from the given list that are not already in selectedAyahs.
     * Avoids duplicates based on the ayah's id. Returns number added.
     */
    public final int addUniqueAyahs(ArrayList<Verse> incoming) {
        // An empty input adds nothing and does not redraw the list.
        if (incoming.isEmpty()) return 0;
        int addedCount = 0;

        // Build a set of existing ayah IDs to check for duplicates
        HashSet<Integer> existingIds = new HashSet<>();
        for (Verse existing : selectedAyahs) {
            existingIds.add(existing.id);
        }

        // Add only ayahs not already in selectedAyahs
        for (Verse a : incoming) {
            // Null entries are skipped and not counted.
            if (a == null) continue;
            if (!existingIds.contains(a.id)) {
                selectedAyahs.add(a);
                // The new id is recorded right away, so duplicates within incoming are dropped
                // too. Example: with selected ids {5} and incoming ids {5, 7, 7}, one 7 is added
                // and the method returns 1.
                existingIds.add(a.id);
                addedCount++;
            }
        }
        // The list is redrawn only when something was added, and it scrolls so the new items are
        // visible.
        if (addedCount > 0) {
            showSelection(selectedAyahs, true);
        }
        return addedCount;
    }

    /**
     * Ensure that count is within allowed bounds:
     *  - at least 1,
     *  - no more than 3200,
     *  - and current total+count does not exceed 3200.
     */
    public final boolean canSelectCount(int count) {
        // Zero or negative counts are rejected without any message.
        if (count < 1) return false;
        if (count > 3200) {
            app.ui.toast.FancyToast.makeStyledToast(this,
                    "محدوده انتخابی نباید بیشتر از 3200 آیه باشد",
                    1, 2).show();
            return false;
        }
        // Example: 3000 selected plus 200 gives 3200, which is accepted; 3000 plus 300 gives 3300,
        // which is rejected.
        if (selectedAyahs.size() + count > 3200) {
            app.ui.toast.FancyToast.makeStyledToast(this,
                    "تعداد کل آیات انتخابی نباید بیشتر از 3200 آیه باشد",
                    1, 2).show();
            return false;
        }
        return true;
    }

    /** Show an error dialog when boxes sync fails, with retry or cancel. */
    public final void showSyncError(String errorMessage, ArrayList<Verse> refVerseList) {
        new AlertDialog.Builder(this)
                .setTitle("خطای همگام\u200cسازی")
                .setMessage("ارتباط با سرور برقرار نشد. دوباره تلاش کنید؟")
                .setPositiveButton("تلاش مجدد", new MultiScreenDialogClickListener(this,errorMessage,refVerseList,5))
                .setNegativeButton("لغو", new DialogClickListener(1,this))
                .show();
    }

    /** Find the minimum and maximum values in the list (or null if empty). */
    public static int[] findRange(ArrayList<Integer> list) {
        // Callers must handle the null returned for an empty list. A single element v gives {v,
        // v}. A null element throws NullPointerException when it is unboxed.
        if (list.isEmpty()) {return null;}
        int min = Integer.MAX_VALUE, max = Integer.MIN_VALUE;
        for (int v : list) {
            if (v < min) min = v;
            if (v > max) max = v;
        }
        return new int[]{min, max};
    }


    /**
     * This is a field initializer, so the object already exists before onCreate runs.
     */
    public final ActivityResultLauncher subjectLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new SurahSelectCallbacks(this));


    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // This closes both databases that onCreate opened.
        fetchedAyeh.close();
        dataRepository.close();
        if (recyclerView != null && recyclerView.getContext() == this) {
            recyclerView = null;
        }
    }
}
