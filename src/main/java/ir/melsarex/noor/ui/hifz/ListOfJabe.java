/*
 * Shows one memorisation project as a list of levels (boxes), each holding the project's verses
 * that are currently in that box. onCreate reads the project id and the "last" navigation extras
 * from the intent and opens both databases. It loads the project for the title; if that load
 * throws, it shows a toast, resets the last-review preferences and finishes. onResume rebuilds
 * everything from scratch each time. It creates one Group per box, attaches a second database
 * file, reads the project's verses and marks each one due or not. It then puts each verse into the
 * group whose id matches the verse's box number and installs a new JabeListAdapter. The
 * automaticLast flag is handed to only the first adapter built after onCreate.
 */
package ir.melsarex.noor.ui.hifz;

import app.listeners.DispatchingClickListener;

import app.model.Group;
import app.model.Project;
import app.model.Verse;

import app.adapters.JabeListAdapter;

import app.reader.PageViewModeViewModel;

import app.ui.toast.FancyToast;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HefzDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import androidx.recyclerview.widget.DefaultItemAnimator;

import base.BaseActivity;


public class ListOfJabe extends BaseActivity {

    /**
     * Stays open from onCreate until onDestroy; onResume reads boxes through it and also passes it
     * to the adapter.
     */
    public HefzDatabaseHelper activityHelper;
    public AppDatabaseHelper databaseHelper;
    /**
     * Static, so onDestroy clears it only when it still points at this instance's view and leaves
     * a newer instance's view in place.
     */
    public static RecyclerView jabeRecyclerView;
    /**
     * The same list object is cleared and refilled on every onResume and then passed to the new
     * adapter.
     */
    public final ArrayList levelList = new ArrayList(); // Initialized to empty
    public TextView titleView;
    public LinearLayout changeJabeCountLayout;
    /**
     * Falls back to 0 when the caller sends no "projectid" extra.
     */
    public int projectId = 0;
    public int jabeCount;
    public PageViewModeViewModel viewModel;
    public PrefsManager settingsStore;
    /**
     * These three values and automaticLast come from the intent and are only forwarded to the
     * adapter.
     */
    public int lastJabeNumber = 0;
    public int lastSabzOrSefid = 0;
    public int lastCardOrPage = 0;
    public boolean automaticLast = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listofjabe);

        activityHelper = new HefzDatabaseHelper(this);
        activityHelper.openWritableDatabase();

        databaseHelper = new AppDatabaseHelper(this);
        // Ensure the content database is also open
        databaseHelper.ensureDatabaseOpen();

        jabeRecyclerView = findViewById(R.id.my_recycler_view);
        titleView = findViewById(R.id.txthefzonvan);
        changeJabeCountLayout = findViewById(R.id.txt_change_jabe_count);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        jabeRecyclerView.setLayoutManager(layoutManager);
        jabeRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // Stored preferences
        SharedPreferences hefzPrefs = this.getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", Context.MODE_PRIVATE);

        Intent intent = getIntent();

        projectId = intent.getIntExtra("projectid", 0);
        lastJabeNumber = intent.getIntExtra("jabeNumberLast", 0);
        lastSabzOrSefid = intent.getIntExtra("sabzOrSefidLast", 0);
        lastCardOrPage = intent.getIntExtra("cardOrPageLast", 0);
        automaticLast = intent.getBooleanExtra("automaticLast", false);

        settingsStore = new PrefsManager(this.getApplicationContext(), 1);

        Log.e("ListOfJabe", "cardOrPage " + lastCardOrPage);


        Project hpr = new Project();
        try {
            // If the lookup throws, the user is told, the stored last-review project and verse are
            // reset to 0, and the activity is asked to finish.
            hpr = activityHelper.getProject(projectId);
        } catch (Exception e) {
            FancyToast.makeStyledToast(
                            this,
                            "این لیست حاوی آیات نبود",
                            1, 3)
                    .show();
            settingsStore.setPidLastMoroor(0);
            settingsStore.setAyeIdLastMoroor(0);
            finish();
        }

        // Provisional; onResume overwrites it with the number of boxes read from the database.
        jabeCount = hpr.boxSizes.length;

        viewModel = new ViewModelProvider(this).get(PageViewModeViewModel.class);

        // Seeds the view model from preferences (default 0); onResume passes the current value to
        // each new adapter.
        Integer myCardPageInt = hefzPrefs.getInt("page_view_or_card", 0);

        viewModel.pageViewOrCard.setValue(myCardPageInt);

        titleView.setText(MessageFormat.format("{0} ({1} آیه )", hpr.name, hpr.startPage));

        changeJabeCountLayout.setOnClickListener(new DispatchingClickListener(13, this));
    }

    @Override
    public final void onResume() {
        super.onResume();

        // levelList is changed, it is needed
        levelList.clear();
        // Level ids and order run from 1 to n so they can be compared with the verse's JabeId; for
        // example, three boxes give groups 1, 2 and 3, whose totals come from the array.
        int[] aryBox = activityHelper.getBoxes(projectId);
        for (int i = 0; i < aryBox.length; i++)
        {
            Group level = new Group();
            // done and remaining act as a per-level cursor below: done keeps the page (sa) of the
            // last verse placed, and remaining keeps the next index on that page.
            level.done = 0;
            level.remaining = 0;
            level.items = new ArrayList<>();
            level.id = i + 1;
            level.order = i + 1;
            level.title = "سطح " + (i + 1);
            level.total = aryBox[i];
            levelList.add(level);
        }

        // This is for checking if an item is due or not
        Date currentDate = new Date();

        Calendar currentDateCal = Calendar.getInstance();
        currentDateCal.setTime(currentDate);

        // Load the verses of this project and distribute them over the levels
        databaseHelper.database.execSQL("ATTACH DATABASE '" + AppDatabaseHelper.dbDirectory + "dbtest' AS cjdb");
        // Columns are read by name, so getColumnIndexOrThrow raises for any missing column; the
        // catch below then stops the loop and keeps only the verses placed so far.
        try (Cursor cursor = databaseHelper.database.rawQuery("SELECT a.*,b.sname,e.Aye,b.shaye,b.shso,b.teay,b.teka,b.sa,b.joz,b.hizb,b.positioninpage, d.onvan,d.StartDate,d.LastDate,d.Type FROM AyeDarJabe a left outer JOIN users b on a.AyeId = b.id left outer JOIN hefzproject d on a.ProjectId = d.id left outer JOIN AyeMatn e on a.AyeId = e.id where a.ProjectId = ? order by a.AyeId",
                new String[]{"" + projectId})) {
            if (cursor.moveToFirst() && cursor.getCount() > 0) {
                do {
                    Verse verse = new Verse();
                    verse.surah = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                    verse.id = cursor.getInt(cursor.getColumnIndexOrThrow("AyeId"));
                    cursor.getInt(cursor.getColumnIndexOrThrow("ProjectId"));
                    verse.pageText = cursor.getString(cursor.getColumnIndexOrThrow("Date"));
                    verse.ayahNumber = cursor.getInt(cursor.getColumnIndexOrThrow("JabeId"));
                    verse.translation = cursor.getString(cursor.getColumnIndexOrThrow("NextDate"));
                    verse.positionInPage = cursor.getInt(cursor.getColumnIndexOrThrow("positioninpage"));
                    verse.sname = cursor.getString(cursor.getColumnIndexOrThrow("sname"));
                    verse.displayText = cursor.getString(cursor.getColumnIndexOrThrow("Aye"));
                    verse.shaye = cursor.getInt(cursor.getColumnIndexOrThrow("shaye"));
                    verse.shso = cursor.getInt(cursor.getColumnIndexOrThrow("shso"));
                    verse.teay = cursor.getInt(cursor.getColumnIndexOrThrow("teay"));
                    verse.teka = cursor.getInt(cursor.getColumnIndexOrThrow("teka"));
                    verse.sa = cursor.getInt(cursor.getColumnIndexOrThrow("sa"));
                    verse.joz = cursor.getInt(cursor.getColumnIndexOrThrow("joz"));
                    cursor.getInt(cursor.getColumnIndexOrThrow("hizb"));
                    cursor.getString(cursor.getColumnIndexOrThrow("onvan"));
                    cursor.getString(cursor.getColumnIndexOrThrow("StartDate"));
                    cursor.getString(cursor.getColumnIndexOrThrow("LastDate"));
                    cursor.getInt(cursor.getColumnIndexOrThrow("Type"));
                    // Matches the stored NextDate text; anything in another form goes to the
                    // ParseException branch.
                    DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    // Both Date and NextDate are converted into arabicText; when both are
                    // non-empty, NextDate wins because it is assigned second.
                    if (!verse.pageText.isEmpty()) {
                        verse.arabicText = AppDatabaseHelper.toJalaliDateString(verse.pageText);
                    }
                    if (!verse.translation.isEmpty()) {
                        verse.arabicText = AppDatabaseHelper.toJalaliDateString(verse.translation);
                    }
                    try {
                        // Verses in level 1 are always due, even when NextDate is not in the
                        // yyyy-MM-dd HH:mm:ss pattern; the other levels are then not due.
                        Date nextDate = format.parse(verse.translation);
                        verse.isBookmarked = currentDateCal.getTime().after(nextDate) || verse.ayahNumber == 1;
                    } catch (ParseException e) {
                        e.printStackTrace();
                        verse.isBookmarked = verse.ayahNumber == 1;
                    }
                    // A verse joins only the group whose id equals its JabeId, so a box number
                    // outside 1..n places it in no group.
                    for (int i = 0; i < levelList.size(); i++) {
                        Group group = (Group) levelList.get(i);
                        if (verse.ayahNumber == group.id) {
                            // Restart the counter when a new page begins
                            if (verse.sa != group.done) {
                                group.remaining = 0;
                                group.done = verse.sa;
                            }
                            verse.juz = group.remaining;
                            group.remaining = group.remaining + 1;
                            // start is set to the project id on every placement, and end counts
                            // how many verses in this level are due.
                            group.start = projectId;
                            group.items.add(verse);
                            if (verse.isBookmarked) {
                                group.end++;
                            }
                        }
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            databaseHelper.database.execSQL("DETACH DATABASE cjdb");
        }

        // Keeps the count in step with the boxes just read, which may differ from the project's
        // boxSizes used in onCreate.
        jabeCount = aryBox.length;

        // Update our adapter with the new data
        JabeListAdapter jabeListAdapter = new JabeListAdapter(levelList, this, activityHelper, automaticLast, lastSabzOrSefid, lastJabeNumber, viewModel.pageViewOrCard.getValue(), projectId);

        // Cleared after the first adapter so that later resumes, such as returning from a review,
        // do not act on the "last" values again.
        automaticLast = false;

        jabeRecyclerView.setAdapter(jabeListAdapter);
    }

    @Override
    public void onDestroy() {
        // Clears the shared static reference only when it belongs to this activity, then closes
        // the helper opened in onCreate.
        if (jabeRecyclerView != null && jabeRecyclerView.getContext() == this) {
            jabeRecyclerView = null;
        }
        activityHelper.close();
        super.onDestroy();
    }
}
