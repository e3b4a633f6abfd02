/*
 * Shows the ayat of one memorization project grouped by level. onCreate opens the database, reads
 * the project id and the "last" values from the intent, shows the project title and pushes the
 * saved card/page view mode into the view model. Each onResume rebuilds jabeItems: it makes one
 * group per entry of the project's level sizes, then attaches a second database, reads every aye
 * row of the project and files each one into the group whose jabeId matches. It then counts due
 * items, numbers items within their page and hands the groups to a new JabeAdapter.
 */
package ir.melsarex.noor;

import adapters.JabeAdapter;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import animation.ItemAnimator;

import ir.melsarex.noor.helpers.AppSettings;
import ir.melsarex.noor.helpers.DatabaseHelper;
import ir.melsarex.noor.helpers.SessionManager;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import models.Ayah;
import models.JabeGroup;
import models.ProjectData;

import toast.ToastUtils;

import ui.ActionClickListener;

import viewmodels.ListViewModel;

public class ListOfJabe extends BaseActivity {
    /**
     * Static, so onDestroy clears it only when it still belongs to this instance; otherwise a
     * newer instance's list would be lost.
     */
    public static RecyclerView recyclerView;
    public TextView txtonvan;
    public int projectid = 0;
    public int jabeCount;
    public DatabaseHelper DBH;
    public AppSettings appSetting;
    public SessionManager session;
    public ListViewModel viewModel;
    public LinearLayout txt_change_jabe_count;
    /**
     * These four values come from intent extras and are passed straight to the adapter in
     * onResume.
     */
    public int jabeNumberLast = 0;
    public int sabzOrSefidLast = 0;
    public int cardOrPageLast = 0;
    public boolean automaticLast = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listofjabe);

        DBH = new DatabaseHelper(this);
        DBH.open();
        appSetting = new AppSettings(this);
        appSetting.load();

        recyclerView = findViewById(R.id.my_recycler_view);
        txtonvan = findViewById(R.id.txthefzonvan);

        txt_change_jabe_count = findViewById(R.id.txt_change_jabe_count);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(1);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new ItemAnimator());
        // A missing extra gives project id 0.
        projectid = getIntent().getIntExtra("projectid", 0);
        jabeNumberLast = getIntent().getIntExtra("jabeNumberLast", 0);
        sabzOrSefidLast = getIntent().getIntExtra("sabzOrSefidLast", 0);
        cardOrPageLast = getIntent().getIntExtra("cardOrPageLast", 0);
        automaticLast = getIntent().getBooleanExtra("automaticLast", false);

        session = new SessionManager(getApplicationContext(), 1);

        Log.e("ListOfJabe", "cardOrPage " + cardOrPageLast);

        ProjectData ph = new ProjectData();
        // On failure the user sees a toast and the saved jabe number and sabz/sefid values are
        // reset to 0; finish() only schedules closing, so the rest of onCreate still runs with the
        // empty ProjectData created above.
        try {
            ph = DBH.getProject(projectid);
        } catch (Exception ex) {
            ToastUtils.makeText(this, "این لیست حاوی آیات نبود", Toast.LENGTH_LONG, 3).show();
            session.saveJabeNumber(0);
            session.saveSabzOrSefid(0);
            finish();
        }
        // Replaced in onResume by the length of getJabeSizes.
        jabeCount = ph.jabeSizes.length;

        viewModel = new ViewModelProvider(this).get(ListViewModel.class);
        // The view mode is kept under "page_view_or_card" (default 0) and read back from the view
        // model when the adapter is built.
        Integer cardOrpage = getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", Activity.MODE_PRIVATE).getInt("page_view_or_card", 0);

        viewModel.selectedView.h(cardOrpage);

        txtonvan.setText(MessageFormat.format("{0} ({1} آیه )", ph.title, ph.ayeCount));

        txt_change_jabe_count.setOnClickListener(new ActionClickListener(4, this));
    }

    /**
     * Reused across resumes and cleared at the start of each onResume, so returning to the screen
     * does not duplicate groups.
     */
    public final ArrayList<JabeGroup> jabeItems = new ArrayList<>();

    @Override
    public final void onResume() {
        super.onResume();

        jabeItems.clear();

        int[] jabeSizesAct = DBH.getJabeSizes(projectid);
        // Group i gets jabeId and level i + 1, so levels are 1-based; with three sizes the groups
        // are 1, 2 and 3, and an aye whose JabeId matches none of them is not shown.
        for (int i = 0; i < jabeSizesAct.length; i++) {
            JabeGroup mitem = new JabeGroup();
            mitem.currentPage = 0;
            mitem.pageItemCount = 0;
            mitem.jabeId = (i + 1);
            mitem.level = i + 1;
            mitem.items = new ArrayList<>();
            mitem.title = "سطح " + (i + 1);
            mitem.size = jabeSizesAct[i];
            jabeItems.add(mitem);
        }

        Calendar now = Calendar.getInstance();
        now.setTime(new Date());
        // The query below joins tables reached through the alias cjdb; the finally block detaches
        // it even when the query fails, because SQLite refuses to attach a second database under
        // an alias that is already in use.
        appSetting.database.execSQL("ATTACH DATABASE '" + AppSettings.dbPath + "dbtest' AS cjdb");
        try {
            // Rows are ordered by AyeId, and the page numbering below depends on ayat of the same
            // page arriving one after another.
            try (Cursor cursor = appSetting.database.rawQuery("SELECT a.*,b.sname,e.Aye,b.shaye,b.shso,b.teay,b.teka,b.sa,b.joz,b.hizb,b.positioninpage, d.onvan,d.StartDate,d.LastDate,d.Type FROM AyeDarJabe a left outer JOIN users b on a.AyeId = b.id left outer JOIN hefzproject d on a.ProjectId = d.id left outer JOIN AyeMatn e on a.AyeId = e.id where a.ProjectId = ? order by a.AyeId",
                    new String[]{"" + projectid})) {
                // An empty result leaves every group with no items and a due count of zero.
                if (cursor.moveToFirst() && cursor.getCount() > 0) {
                    do {
                        Ayah ayah = new Ayah();
                        ayah.id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                        ayah.ayeId = cursor.getInt(cursor.getColumnIndexOrThrow("AyeId"));
                        // These values are read and dropped, but getColumnIndexOrThrow still
                        // throws if a column is missing, which ends the whole loop in the outer
                        // catch.
                        cursor.getInt(cursor.getColumnIndexOrThrow("ProjectId"));
                        ayah.date = cursor.getString(cursor.getColumnIndexOrThrow("Date"));
                        ayah.jabeId = cursor.getInt(cursor.getColumnIndexOrThrow("JabeId"));
                        ayah.nextDate = cursor.getString(cursor.getColumnIndexOrThrow("NextDate"));
                        ayah.positionInPage = cursor.getInt(cursor.getColumnIndexOrThrow("positioninpage"));
                        ayah.surahName = cursor.getString(cursor.getColumnIndexOrThrow("sname"));
                        ayah.ayeText = cursor.getString(cursor.getColumnIndexOrThrow("Aye"));
                        ayah.shaye = cursor.getInt(cursor.getColumnIndexOrThrow("shaye"));
                        ayah.shso = cursor.getInt(cursor.getColumnIndexOrThrow("shso"));
                        ayah.teay = cursor.getInt(cursor.getColumnIndexOrThrow("teay"));
                        ayah.teka = cursor.getInt(cursor.getColumnIndexOrThrow("teka"));
                        ayah.page = cursor.getInt(cursor.getColumnIndexOrThrow("sa"));
                        ayah.joz = cursor.getInt(cursor.getColumnIndexOrThrow("joz"));
                        cursor.getInt(cursor.getColumnIndexOrThrow("hizb"));
                        cursor.getString(cursor.getColumnIndexOrThrow("onvan"));
                        cursor.getString(cursor.getColumnIndexOrThrow("StartDate"));
                        cursor.getString(cursor.getColumnIndexOrThrow("LastDate"));
                        cursor.getInt(cursor.getColumnIndexOrThrow("Type"));
                        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        // When both dates are present, NextDate wins because it is formatted last.
                        if (!ayah.date.isEmpty()) {
                            ayah.displayDate = AppSettings.formatDate(ayah.date);
                        }
                        if (!ayah.nextDate.isEmpty()) {
                            ayah.displayDate = AppSettings.formatDate(ayah.nextDate);
                        }
                        try {
                            // A NextDate earlier than the current time makes the aye due.
                            Date next = format.parse(ayah.nextDate);
                            // Everything in level 1 is always due, even with an unparsable
                            // NextDate.
                            ayah.isDue = now.getTime().after(next) || ayah.jabeId == 1;
                        } catch (ParseException e) {
                            e.printStackTrace();
                            // For example, an empty NextDate fails to parse, so the aye is due
                            // only in level 1.
                            ayah.isDue = ayah.jabeId == 1;
                        }
                        // Put the aye into its level and number it within its page
                        for (int i = 0; i < jabeItems.size(); i++) {
                            JabeGroup group = jabeItems.get(i);
                            if (ayah.jabeId == group.jabeId) {
                                // The counter restarts when the page changes: ayat on pages 5, 5,
                                // 6 in one group get indexInPage 0, 1, 0.
                                if (ayah.page != group.currentPage) {
                                    group.pageItemCount = 0;
                                    group.currentPage = ayah.page;
                                }
                                ayah.indexInPage = group.pageItemCount;
                                group.pageItemCount = group.pageItemCount + 1;
                                // Only groups that receive at least one aye get their projectId
                                // set here.
                                group.projectId = projectid;
                                group.items.add(ayah);
                                if (ayah.isDue) {
                                    group.dueCount++;
                                }
                            }
                        }
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            // Ayat added before a failure stay in their groups, and the adapter is still built.
            e.printStackTrace();
        } finally {
            appSetting.database.execSQL("DETACH DATABASE cjdb");
        }

        jabeCount = jabeSizesAct.length;
        // The view mode passed here is the value set from preferences in onCreate.
        JabeAdapter mAdapter = new JabeAdapter(jabeItems, this, DBH, automaticLast, sabzOrSefidLast, jabeNumberLast, (Integer) viewModel.selectedView.d(), projectid);
        // Cleared after the first use, so a later onResume passes false to the adapter.
        automaticLast = false;
        recyclerView.setAdapter(mAdapter);

    }

    @Override
    protected void onDestroy() {
        if (recyclerView != null && recyclerView.getContext() == this) {
            recyclerView = null;
        }
        if (DBH != null) {
            DBH.close();
        }
        super.onDestroy();
    }

}
