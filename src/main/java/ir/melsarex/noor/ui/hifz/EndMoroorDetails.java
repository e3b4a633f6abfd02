/*
 * Shows the end-of-review summary: stats from Intent extras fill four counters and a pie chart,
 * and the activity returns at once when the "moroor" count is zero. Verses in the static list
 * whose repeat is 0 are prepared for display and collected into reviewList; when none qualify, the
 * three review-option layouts are hidden. A snapshot of the list is sent to the server through
 * BoxesSyncTask.syncBoxes, and showSyncError offers a retry that carries the project id and verse
 * list. The content databases are opened in onCreate and closed in onDestroy.
 */
package ir.melsarex.noor.ui.hifz;

import base.BaseActivity;

import app.callbacks.DialogButtonListener;

import app.model.Verse;

import app.listeners.ProjectNameConfirmListener;
import app.listeners.MoroorResponseCallback;
import app.listeners.MoroorNavigationListener;

import app.listeners.BoxesSyncTask;

import app.network.callbacks.ResponseHandler;

import android.app.AlertDialog;


import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mikephil.charting.charts.PieChart;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HifzHelpers;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;
import ir.melsarex.noor.common.utils.helpers.HefzDatabaseHelper;

import java.util.ArrayList;
import java.util.List;


/**
 * EndMoroorDetails
 *
 * Shows the review summary (pie chart and counts) for the static `verses` list
 * and syncs the reviewed verses with the server through BoxesSyncTask.
 */
public class EndMoroorDetails extends BaseActivity {
    // Holds ayahs to process after repetition
    public final ArrayList<Verse> reviewList = new ArrayList<>();
    /**
     * This list is static, so it is shared by all instances. onCreate copies it and edits its
     * Verse elements in place.
     */
    public static List<Verse> verses = new ArrayList<>();
    public PrefsManager userSession;
    /**
     * Set from the "projectid" extra in onCreate; it stays 0 when the extra is absent.
     */
    public int projectId = 0;
    public BoxesSyncTask syncHelper;

    /** Show error and retry/cancel dialog when sync fails. */
    public final void showSyncError(int projectId, String errorMessage, ArrayList<Verse> refVerseList) {
        // A null errorMessage is replaced by generic text, and the retry button receives projectId
        // and refVerseList so the same sync can be sent again.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle("خطای همگام\u200cسازی");
        dialogBuilder.setMessage("ارتباط با سرور برقرار نشد: " +
                (errorMessage == null ? "خطای ناشناخته" : errorMessage) +
                "\nدوباره تلاش کنید؟");
        dialogBuilder.setPositiveButton("تلاش مجدد", new ProjectNameConfirmListener(this,projectId,refVerseList));
        dialogBuilder.setNegativeButton("لغو", new DialogButtonListener(14));
        dialogBuilder.create().show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.endmoroordetails);
        syncHelper = new BoxesSyncTask(this);
        userSession = new PrefsManager(getApplicationContext(), 1);

        // Initialize UI elements
        LinearLayout layCardMoroor = findViewById(R.id.layCardMoroor);
        LinearLayout layPageMoroor = findViewById(R.id.layPageMoroor);
        LinearLayout layShow = findViewById(R.id.layShow);
        TextView txtmoroor = findViewById(R.id.txtmoroor);
        TextView txtkol = findViewById(R.id.txtkol);
        TextView txtzaeef = findViewById(R.id.txtzaeefam);
        TextView txthefz = findViewById(R.id.txthefzshode);

        // Init DBs
        HifzHelpers.init(this);
        HefzDatabaseHelper.instance.openWritableDatabase();
        HifzHelpers.init(this);
        AppDatabaseHelper dataRepository = AppDatabaseHelper.instance;
        dataRepository.ensureDatabaseOpen();

        // Read stats from Intent extras
        int intentKol = getIntent().getIntExtra("kol", 0);
        int intentMoroor = getIntent().getIntExtra("moroor", 0);
        int intentHefz = getIntent().getIntExtra("hefz", 0);
        int intentZaeef = getIntent().getIntExtra("zaeef", 0);
        int intentProjectId = getIntent().getIntExtra("projectid", 0);
        projectId = intentProjectId;
        // When no verses were reviewed, the screen is left before any view or sync setup. The
        // databases were already opened above, and onDestroy still closes them.
        if (intentMoroor == 0) {
            super.onBackPressed();
            return;
        }
        // This is a shallow copy, so it holds the same Verse objects. The in-place changes made in
        // the loop below are visible through it, but later changes to the static list's membership
        // are not.
        final ArrayList<Verse> localVerses = new ArrayList<>(verses);

        // Populate stats
        txtzaeef.setText(String.valueOf(intentZaeef));
        txthefz.setText(String.valueOf(intentHefz));
        txtkol.setText(String.valueOf(intentKol));
        txtmoroor.setText(String.valueOf(intentMoroor));

        // Prepare chart data
        ArrayList<Integer> colors = new ArrayList<>();
        PieChart pieChart = findViewById(R.id.piechart);
        ArrayList<PieEntry> entries = new ArrayList<>();
        // The remainder after weak and memorized verses, for example kol 10, zaeef 2 and hefz 5
        // gives 3. Zero or negative results add no slice.
        int notReviewed = intentKol - intentZaeef - intentHefz;

        // Each slice adds its color in the same order as its entry, so colors stay aligned with
        // entries even when some slices are skipped.
        if (notReviewed > 0) {
            entries.add(new PieEntry(notReviewed, "مرور نشده", 2));
            colors.add(Color.parseColor("#f4d03f"));
        }
        if (intentHefz > 0) {
            entries.add(new PieEntry(intentHefz, "حفظ", 0));
            colors.add(Color.parseColor("#25c49b"));
        }
        if (intentZaeef > 0) {
            entries.add(new PieEntry(intentZaeef, "ضعیف", 1));
            colors.add(Color.parseColor("#C70039"));
        }

        PieDataSet pieDataSet = new PieDataSet(entries, "");
        pieChart.setData(new PieData(pieDataSet));
        pieDataSet.setColors(colors);
        pieDataSet.setValueTextSize(18f);
        pieDataSet.setLabel("نمودار وضعیت حفظ");
        pieChart.setEntryLabelTextSize(15f);
        pieChart.setCenterText("وضعیت مرور (درصد)");
        pieDataSet.setSliceSpace(4f);
        // Slices show shares of the entry total rather than raw counts. Entries of 3, 5 and 2
        // display as 30%, 50% and 20%.
        pieChart.setUsePercentValues(true);
        pieChart.animateY(1000);
        pieChart.setHoleRadius(60f);
        pieChart.getDescription().setEnabled(false);

        // Filter verses with zero repetition
        for (int i = 0; i < verses.size(); i++) {
            // For each verse with repeat 0, flag is moved into ayahNumber and then reset to 0.
            // Index 0 and index 1 of getUserInfo, looked up by the verse id, fill displayText and
            // sname before the verse joins reviewList.
            if (verses.get(i).repeat == 0) {
                verses.get(i).ayahNumber = verses.get(i).flag;
                verses.get(i).flag = 0;
                String[] userInfo = dataRepository.getUserInfo(verses.get(i).id);
                String arabic = userInfo[0], persian = userInfo[1];
                verses.get(i).displayText = arabic;
                verses.get(i).sname = persian;
                reviewList.add(verses.get(i));
            }
        }
        // With no verses collected, all three review-option layouts are hidden, so none of their
        // navigation listeners can be reached.
        if (reviewList.size() < 1) {
            layCardMoroor.setVisibility(View.GONE);
            layShow.setVisibility(View.GONE);
            layPageMoroor.setVisibility(View.GONE);
        }

        // Kick off server sync immediately
        if (localVerses.isEmpty()) {
            Toast.makeText(this, "هیچ آیه\u200cای برای همگام\u200cسازی وجود ندارد", Toast.LENGTH_SHORT).show();
        } else {
            // The project id comes straight from the Intent extra, the same value stored in
            // projectId above.
            syncHelper.syncBoxes(intentProjectId,
                    new MoroorResponseCallback(this,0),
                    new ResponseHandler(15,this,localVerses) );
        }
        // Click listeners for the review options
        layCardMoroor.setOnClickListener(new MoroorNavigationListener(this,0));

        // The three layouts share one listener class and differ only by mode 0, 1 or 2.
        layPageMoroor.setOnClickListener(new MoroorNavigationListener(this,1));

        layShow.setOnClickListener(new MoroorNavigationListener(this,2));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // As in onCreate, HifzHelpers.init runs before each shared static instance is read, here
        // to close both databases.
        HifzHelpers.init(this);
        HefzDatabaseHelper.instance.close();
        HifzHelpers.init(this);
        AppDatabaseHelper.instance.close();
    }
}
