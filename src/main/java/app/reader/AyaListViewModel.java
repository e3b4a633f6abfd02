/*
 * Loads a project's verses from SQLite using one of several query modes, groups the rows it keeps
 * by their sa value, and publishes the results through LiveData for the reader screens. loadAyas
 * builds the query arguments, attaches cgdb, reads the cursor into Verse objects and AyaGroup
 * buckets, and detaches. It then sets ayaGroupList, ayaList, selectedAyaList and related fields,
 * and selects the first verse. Each verse's lastIndex is its position in ayaList, and selectNext
 * relies on that to step forward. getCurrentAya and selectAya share selectedAya, and selectAya
 * also stores the verse id in preferences on the Quran page.
 */
package app.reader;

import androidx.appcompat.app.AppCompatActivity;
import app.model.AyaGroup;
import app.model.PageType;
import app.model.Project;
import app.model.Session;
import app.model.Verse;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HefzDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HifzHelpers;
import ir.melsarex.noor.common.utils.helpers.ResultListener;
import ir.melsarex.noor.common.utils.helpers.TranslationDatabase;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Every field is public LiveData that callers observe or set directly. loadAyas must run before
 * navigation, because selectNext reads ayaList and the lastIndex of the selected verse.
 */
public class AyaListViewModel extends ViewModel {

    public Session dbSession;

    // ── تاریخ ────────────────────────────────────────────────────
    public final SimpleDateFormat dateFormat
        = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Not final because getCurrentAya recreates it when it is null. selectAya and getCurrentAya
     * both write it.
     */
    public MutableLiveData<Verse> selectedAya = new MutableLiveData<>();

    public final MutableLiveData<Verse> currentPage     = new MutableLiveData<>();
    public final MutableLiveData<Session> ayaFilter       = new MutableLiveData<>();
    /**
     * Holds the Project that loadAyas builds or loads, not a Session.
     */
    public final MutableLiveData<Project> session         = new MutableLiveData<>();
    /**
     * loadAyas fills this with one AyaGroup per distinct sa value, in the order each value first
     * appears in the cursor.
     */
    public final MutableLiveData<List<AyaGroup>> ayaGroupList    = new MutableLiveData<>();
    public final MutableLiveData<List<Integer>> selectedGroupIds= new MutableLiveData<>();
    /**
     * loadAyas sets this to the group count minus one, not the verse count. For example, three
     * groups give 2, and no groups give -1.
     */
    public final MutableLiveData<Integer> lastIndex       = new MutableLiveData<>();
    public final MutableLiveData<Integer> jumpTarget      = new MutableLiveData<>();
    /**
     * Receives project.id from loadAyas.
     */
    public final MutableLiveData<Integer> sessionId       = new MutableLiveData<>();
    public final MutableLiveData<Boolean> listState       = new MutableLiveData<>();
    public final MutableLiveData<Boolean> hasNext         = new MutableLiveData<>();
    public final MutableLiveData<Boolean> hasPrevious     = new MutableLiveData<>();
    /**
     * All kept verses in cursor order. Index i holds the verse whose lastIndex is i.
     */
    public final MutableLiveData<List<Verse>> ayaList         = new MutableLiveData<>();
    /**
     * The verses of the first group, or an empty list when no row was kept. getCurrentAya falls
     * back to its first element.
     */
    public final MutableLiveData<List<Verse>> selectedAyaList = new MutableLiveData<>();
    /**
     * selectAya stores the chosen verse id in preferences only when this equals QURAN_PAGE.
     */
    public final MutableLiveData<PageType> ayaTextVisible  = new MutableLiveData<>();
    public final MutableLiveData translateState  = new MutableLiveData();

    /** IDهای آیه‌های انتخاب‌شده */
    public final MutableLiveData selectedSet =
        new MutableLiveData(new HashSet());


    // ── Helper ────────────────────────────────────────────────────
    public static String join(String[] arr) {
        // Joins with commas and no spaces. For example, {"12","15","20"} gives "12,15,20", a
        // single element comes back unchanged, and a null array throws NullPointerException.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < arr.length; i++) {
            if (i > 0) sb.append(",");
            sb.append(arr[i]);
        }
        return sb.toString();
    }

    // ═════════════════════════════════════════════════════════════
    //  آیه انتخاب‌شده
    // ═════════════════════════════════════════════════════════════
    public final MutableLiveData<Verse> getCurrentAya() {
        // Replaces the LiveData if the public field was set to null. Observers still attached to
        // the old instance will not see later values.
        if (selectedAya == null) selectedAya = new MutableLiveData<>();

        // اگه مقدار نداره یا shaye==0 بود،
        // از لیست آیه‌ها اولین مورد رو بگیر
        boolean needsFill = selectedAya.getValue() == null
            || selectedAya.getValue().shaye == 0;
        // Fills only when no verse is held or the held verse's shaye is 0, and then takes the
        // first verse of selectedAyaList. After loadAyas that is the first verse of the first
        // group. The same LiveData instance is returned either way, so callers can observe it.
        if (needsFill && selectedAyaList != null
                && selectedAyaList.getValue() != null
                && !((List) selectedAyaList.getValue()).isEmpty()) {
            selectedAya.setValue(
                (Verse) ((List) selectedAyaList.getValue()).get(0));
        }
        return selectedAya;
    }


    // ═════════════════════════════════════════════════════════════
    //  بارگذاری لیست آیات
    // ═════════════════════════════════════════════════════════════
    public final void loadAyas(AppCompatActivity hostActivity, int projectId, int jabeId,
            boolean todayOnly, String mProjectMode,
            ArrayList<Verse> hifzList) {

        // ── ساخت SQL و آرگومان‌ها ──────────────────────────────
        String[] projectIds;
        // This fresh Project is used as it is for projectId -1 and 0. For any other id it is
        // replaced by the result of loadProject.
        Project project = new Project(hostActivity);
        // Without a passed mode, "normal" is used. The branches below may override it, and the
        // switch later picks the query by this string, so a value matching no case leaves
        // mainCursor null and no rows are read.
        String   mode        = mProjectMode != null
            ? mProjectMode : "normal";
        String ayaIdList = "";

        // projectId -1 reads every users row and binds no arguments.
        if (projectId == -1) {
            projectIds = new String[0];
            mode = "all";
        } else if (projectId == 0) {
            projectIds = new String[0];
            String[] ayaIds = new String[hifzList.size()];
            for (int i = 0; i < hifzList.size(); i++) {
                ayaIds[i] = String.valueOf(hifzList.get(i).id);
            }
            ayaIdList = join(ayaIds);
            mode = "listwithoutProject";
        } else {
            project = project.loadProject(projectId);
            // A non-zero jabeId takes precedence over mProjectMode. For example, projectId 7 with
            // jabeId 3 gives arguments {"7","3"} and mode "byjid".
            if (jabeId != 0) {
                projectIds = new String[2];
                projectIds[0] = project.id + "";
                projectIds[1] = "" + jabeId;
                mode = "byjid";
            } else if (mProjectMode != null
                    && mProjectMode.equals("moroorall")) {
                projectIds = new String[2];
                Date todayDate = new Date();
                String todayStr = dateFormat.format(todayDate);
                projectIds[0] = project.id + "";
                projectIds[1] = todayStr;
            } else if (mProjectMode != null
                    && mProjectMode.equals("bylist")) {
                projectIds = new String[1];
                projectIds[0] = project.id + "";
                String[] ayaIds = new String[hifzList.size()];
                for (int i = 0; i < hifzList.size(); i++) {
                    ayaIds[i] = String.valueOf(hifzList.get(i).id);
                }
                ayaIdList = join(ayaIds);
            } else {
                // Any other mode binds only the project id and keeps the passed string, so
                // "tamrin" and "faramoosh" reach their own cases from here.
                projectIds = new String[1];
                projectIds[0] = project.id + "";
            }
        }

        // The project is published before the query runs, so observers of session see it even if
        // reading later fails.
        session.setValue(project);
        // All main queries run on the project's helper. The cgdb attach and detach apply to this
        // same connection.
        AppDatabaseHelper db = project.helper;
        SQLiteDatabase sdb = db.getReadableDatabase();
        Cursor mainCursor = null;
        Date now = new Date();
        // A single snapshot of the current time, used for every NextDate comparison in the loop.
        Calendar today = Calendar.getInstance();
        today.setTime(now);
        ArrayList<AyaGroup> groups = new ArrayList<>();
        // tasks is reset here. Each new group then appends its sa value, so tasks ends up listing
        // groups in creation order and is published as selectedGroupIds.
        project.tasks = new ArrayList<>();
        ArrayList<Verse> ayeLst = new ArrayList<>();

        switch (mode) {
            case "all":
                // Each named case attaches the file databasePath + "dbtest" under the name cgdb.
                // The finally block detaches it after reading. Without that detach, the next
                // call's attach would be rejected by SQLite because the name is already in use.
                sdb.execSQL("ATTACH DATABASE '" + project.database.databasePath
                    + "dbtest' AS " + "cgdb");
                // "all" reads every users row. Aliasing id to AyeId lets the reading loop use one
                // column name in every mode. No project columns are selected.
                mainCursor = sdb.rawQuery(
                    "SELECT id as AyeId,shaye,shso,teay,teka,sa"
                    + ",joz,sname,positioninpage,hizb "
                    + "FROM users "
                    + "ORDER BY id", new String[0]);
                break;

            case "normal":
                sdb.execSQL("ATTACH DATABASE '" + project.database.databasePath
                    + "dbtest' AS " + "cgdb");
                // "normal" returns every AyeDarJabe row of the project, joined to its users row by
                // AyeId. The left join keeps rows without a users match.
                mainCursor = sdb.rawQuery(
                    "SELECT a.AyeId,b.shaye,b.shso,b.teay,b.teka,"
                    + "b.sa,b.joz,b.sname,b.positioninpage,hizb,a.id,"
                    + "a.ProjectId,a.Date,a.JabeId,a.State,a.NextDate "
                    + "FROM AyeDarJabe a  "
                    + "left outer JOIN users b on a.AyeId = b.id "
                    + "where a.ProjectId = ? order by a.AyeId",
                    projectIds);
                break;

            case "moroorall":
                sdb.execSQL("ATTACH DATABASE '" + project.database.databasePath
                    + "dbtest' AS " + "cgdb");
                // "moroorall" adds a.NextDate <= ? against the bound time string, keeping rows
                // whose NextDate does not exceed it.
                mainCursor = sdb.rawQuery(
                    "SELECT a.AyeId,b.shaye"
                    + ",b.shso,b.teay,b.teka,b.sa,b.joz,"
                    + "b.sname,b.positioninpage,hizb,a.id,"
                    + "a.ProjectId,a.Date,a.JabeId,a.State,a.NextDate "
                    + "FROM AyeDarJabe a left outer JOIN users b "
                    + "on a.AyeId = b.id "
                    + "where a.ProjectId = ?  "
                    + "And  a.NextDate <= ? "
                    + "order by a.AyeId",
                    projectIds);
                break;

            case "tamrin":
                sdb.execSQL("ATTACH DATABASE '" + project.database.databasePath
                    + "dbtest' AS " + "cgdb");
                // "tamrin" keeps the project's rows whose JabeId is between 1 and 5 inclusive.
                mainCursor = sdb.rawQuery(
                    "SELECT a.AyeId,b.shaye,b.shso,b.teay,b.teka,b.sa"
                    + ",b.joz,b.sname,b.positioninpage,hizb,a.id,"
                    + "a.ProjectId,a.Date,a.JabeId,a.State,a.NextDate "
                    + "FROM AyeDarJabe a left outer JOIN users b "
                    + "on a.AyeId = b.id "
                    + "where "
                    + "a.ProjectId = ? "
                    + " And a.JabeId BETWEEN 1 And 5 "
                    + "order by a.AyeId",
                    projectIds);
                break;

            case "faramoosh":
                sdb.execSQL("ATTACH DATABASE '" + project.database.databasePath
                    + "dbtest' AS " + "cgdb");
                // "faramoosh" keeps the project's rows whose State is 0.
                mainCursor = sdb.rawQuery(
                    "SELECT a.AyeId,b.shaye,b.shso,b.teay,b.teka,b.sa"
                    + ",b.joz,b.sname,b.positioninpage,hizb,a.id,"
                    + "a.ProjectId,a.Date,a.JabeId,a.State,a.NextDate "
                    + "FROM AyeDarJabe a "
                    + "left outer JOIN users b "
                    + "on a.AyeId = b.id "
                    + "where a.ProjectId = ? "
                    + " And a.State = 0 "
                    + "order by a.AyeId",
                    projectIds);
                break;

            case "bylist":    // بر اساس لیست آیه‌ها
                sdb.execSQL("ATTACH DATABASE '" + project.database.databasePath
                    + "dbtest' AS " + "cgdb");
                // "bylist" limits the project's rows to the ids in ayaIdList and orders them by
                // users id. Because the list is part of the SQL text rather than bound, it must
                // contain only comma-separated numbers.
                mainCursor = sdb.rawQuery(
                    "SELECT a.AyeId,b.shaye,b.shso,b.teay,b.teka,"
                    + "b.sa,b.joz,b.sname,b.positioninpage,hizb,a.id,"
                    + "a.ProjectId,a.Date,a.JabeId,a.State,a.NextDate "
                    + "FROM AyeDarJabe a "
                    + "left outer JOIN users b on a.AyeId = b.id "
                    + "where a.ProjectId = ? and a.AyeId in ("
                    + ayaIdList + ") order by b.id",
                    projectIds);
                break;

            case "listwithoutProject":
                sdb.execSQL("ATTACH DATABASE '" + project.database.databasePath
                    + "dbtest' AS " + "cgdb");
                // "listwithoutProject" passes an empty argument array, since projectIds is empty
                // for projectId 0 and the query has no placeholders.
                mainCursor = sdb.rawQuery(
                    "SELECT id as AyeId,shaye,shso,teay,teka,sa"
                    + ",joz,sname,positioninpage,hizb "
                    + "FROM users "
                    + "where id in (" + ayaIdList + ") "
                    + "order by id", projectIds);
                break;

            case "byjid":   // بر اساس JabeId
                sdb.execSQL("ATTACH DATABASE '" + project.database.databasePath
                    + "dbtest' AS " + "cgdb");
                // "byjid" binds the project id and the JabeId, in that order, matching the two
                // placeholders.
                mainCursor = sdb.rawQuery(
                    "SELECT a.AyeId,b.shaye,b.shso,b.teay,b.teka,b.sa"
                    + ",b.joz,b.sname,b.positioninpage,hizb,a.id,"
                    + "a.ProjectId,a.Date,a.JabeId,a.State,a.NextDate "
                    + "FROM AyeDarJabe a left outer "
                    + "JOIN users b on a.AyeId = b.id "
                    + "where a.ProjectId = ? and a.JabeId  = ? order by b.id",
                    projectIds);
                break;

            default:
                break;
        }

        // ── خواندن نتیجه ──────────────────────────────────────
        try {
        // An absent or empty cursor skips reading entirely, which leaves groups and ayeLst empty.
        if (mainCursor != null && mainCursor.getCount() > 0) {
            mainCursor.moveToFirst();

            // ayeCntr counts only kept rows, so it always equals the index each kept verse gets in
            // ayeLst and later in ayaList.
            int    ayeCntr        = 0;
            AyaGroup mCurrentSurah = null;

            // Each pass reads the current row and then advances. The loop exits only at the break
            // after moveToNext fails.
            while (true) {
                Verse aya = new Verse();
                // Columns are looked up by name on every row. getColumnIndexOrThrow throws
                // IllegalArgumentException if the query did not select that name.
                aya.id  = mainCursor.getInt(
                    mainCursor.getColumnIndexOrThrow("AyeId"));
                aya.shaye = mainCursor.getInt(
                    mainCursor.getColumnIndexOrThrow("shaye"));
                aya.shso = mainCursor.getInt(
                    mainCursor.getColumnIndexOrThrow("shso"));
                aya.teay  = mainCursor.getInt(
                    mainCursor.getColumnIndexOrThrow("teay"));
                aya.teka  = mainCursor.getInt(
                    mainCursor.getColumnIndexOrThrow("teka"));
                aya.positionInPage= mainCursor.getInt(
                    mainCursor.getColumnIndexOrThrow("positioninpage"));
                // joz, sa and hizb are also kept in locals because the grouping step below uses
                // them.
                int ajoz = mainCursor.getInt(
                    mainCursor.getColumnIndexOrThrow("joz"));
                aya.joz     =     ajoz;
                int asa = mainCursor.getInt(
                    mainCursor.getColumnIndexOrThrow("sa"));
                aya.sa     =asa;
                    aya.sname = mainCursor.getString(
                    mainCursor.getColumnIndexOrThrow("sname"));
                int ahizb = mainCursor.getInt(
                    mainCursor.getColumnIndexOrThrow("hizb"));

                // Only the project modes select id, ProjectId, Date, JabeId and NextDate. Reading
                // these names in "all" or "listwithoutProject" would throw.
                if (!mode.equals("all")
                    && !mode.equals("listwithoutProject")) {
                    // The row id goes into surah, Date into pageText, JabeId into ayahNumber and
                    // NextDate into translation. ProjectId is read and discarded.
                    aya.surah    = mainCursor.getInt(
                        mainCursor.getColumnIndexOrThrow("id"));
                    mainCursor.getInt(
                        mainCursor.getColumnIndexOrThrow("ProjectId"));
                    aya.pageText = mainCursor.getString(
                        mainCursor.getColumnIndexOrThrow("Date"));
                    aya.ayahNumber  = mainCursor.getInt(
                        mainCursor.getColumnIndexOrThrow("JabeId"));
                    aya.translation = mainCursor.getString(
                        mainCursor.getColumnIndexOrThrow("NextDate"));

                    // arabicText first takes the formatted Date. It is then overwritten by the
                    // formatted NextDate when that is non-empty, so NextDate wins when both are
                    // present.
                    if (!aya.pageText.isEmpty())
                        aya.arabicText = Project.formatDate(aya.pageText);
                    if (!aya.translation.isEmpty())
                        aya.arabicText = Project.formatDate(aya.translation);

                    // isBookmarked becomes true when the snapshot time is after the parsed
                    // NextDate. On a parse failure the stack trace is printed and isBookmarked
                    // keeps its previous value.
                    try {
                        Date fromDb = project.dateFormat.parse(aya.translation);
                        aya.isBookmarked = today.getTime().after(fromDb);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                // With todayOnly, isBookmarked is recomputed: it is true when NextDate has passed
                // or JabeId is 1, and an unparseable date falls back to JabeId == 1. For example,
                // a row with JabeId 1 and a future NextDate still counts as bookmarked.
                if (todayOnly) {
                    try {
                        Date fromDb = project.dateFormat.parse(aya.translation);
                        if (today.getTime().after(fromDb) || aya.ayahNumber == 1)
                            aya.isBookmarked = true;
                        else
                            aya.isBookmarked = false;
                    } catch (ParseException e) {
                        e.printStackTrace();
                        aya.isBookmarked = aya.ayahNumber == 1;
                    }
                }

                // A row is kept unless todayOnly filters it. "bylist", "all" and
                // "listwithoutProject" ignore the filter, and in other modes only bookmarked rows
                // stay. Skipped rows still advance the cursor but not ayeCntr.
                if (!todayOnly
                    || mode.equals("bylist")
                    || aya.isBookmarked
                    || mode.equals("all")
                    || mode.equals("listwithoutProject")) {

                    // A linear search for a group with the same sa value. Each row scans all
                    // groups created so far.
                    mCurrentSurah = null;
                    for (AyaGroup s : groups) {
                        if (s.surah == asa) {
                            mCurrentSurah = s;
                            break;
                        }
                    }
                    if (mCurrentSurah == null) {
                        // A new group is built the first time an sa value appears. Its three
                        // database helpers are initialised and opened at that point, once per
                        // group.
                        mCurrentSurah          = new AyaGroup();
                        mCurrentSurah.cache    = new HashMap<>();
                        HifzHelpers.init(hostActivity);
                        mCurrentSurah.appDatabase    =
                            AppDatabaseHelper.instance;
                        mCurrentSurah.appDatabase.ensureDatabaseOpen();
                        HifzHelpers.init(hostActivity);
                        mCurrentSurah.hefzDatabase   =
                            HefzDatabaseHelper.instance;
                        mCurrentSurah.hefzDatabase.openWritableDatabase();
                        HifzHelpers.init(hostActivity);
                        mCurrentSurah.translationDatabase =
                            TranslationDatabase.instance;
                        mCurrentSurah.translationDatabase.openWritableDatabase();
                        mCurrentSurah.surah          = asa;
                        mCurrentSurah.juzList      = new ArrayList<>();
                        mCurrentSurah.hizbList     = new ArrayList<>();
                        mCurrentSurah.verses = new ArrayList<>();

                        // بیشترین positioninpage در این سوره
                        int pageCount = 0;
                        {
                            // pageCount is the largest positioninpage among the users rows with
                            // this sa, read from the project's database. An empty result or any
                            // exception gives 0.
                            AppDatabaseHelper projectHelper = project.helper;
                            try
                                (Cursor pc =
                                    projectHelper.database.rawQuery(
                                        "select max(positioninpage) as "
                                        + "pageCount from users "
                                        + "where sa="
                                        + asa,
                                        null)) {
                                pageCount = pc.moveToFirst() ? pc.getInt(0) : 0;
                            } catch (Exception e) {
                                pageCount = 0;
                                e.printStackTrace();
                            }
                        }

                        mCurrentSurah.pageCount = pageCount;
                        // Creating a group also records its sa in project.tasks, which keeps tasks
                        // and groups in the same order.
                        project.tasks.add(asa);
                        groups.add(mCurrentSurah);
                    }

                    // juzList and hizbList collect distinct values within the group, in the order
                    // they are first seen.
                    if (!mCurrentSurah.juzList.contains(ajoz))
                        mCurrentSurah.juzList.add(ajoz);
                    if (!mCurrentSurah.hizbList.contains(ahizb))
                        mCurrentSurah.hizbList.add(ahizb);

                    // juz holds the verse's position inside its group, and lastIndex holds its
                    // position across all kept verses. For example, with five verses in the first
                    // group, the third verse of the second group gets juz 2 and lastIndex 7.
                    aya.juz         = mCurrentSurah.verses.size();
                    aya.lastIndex= ayeCntr;
                    mCurrentSurah.verses.add(aya);
                    ayeLst.add(aya);
                    ayeCntr++;
                }

                // members is assigned only when the last row has been read.
                if (!mainCursor.moveToNext()) {
                    project.members    = ayeLst;
                    break;
                }
            }
        }
        } finally {
            // Runs even if reading throws, so the cursor is always closed and the detach always
            // attempted.
            if (mainCursor != null) mainCursor.close();
            sdb.execSQL("DETACH DATABASE cgdb");
        }

        // The values are published in this order, and lastIndex reads the ayaGroupList value set
        // just above. setValue must be called on the main thread.
        ayaGroupList    .setValue(groups);
        selectedGroupIds.setValue(project  .tasks);
        sessionId        .setValue(project .id);
        ayaList          .setValue(project .members);
        // With no kept row, the list is empty and no verse is selected.
        selectedAyaList  .setValue(groups.isEmpty() ? new ArrayList<Verse>()
            : ((AyaGroup) ((List) ayaGroupList.getValue()).get(0)).verses);
        // Zero groups give -1.
        lastIndex        .setValue(((List) ayaGroupList.getValue()).size() - 1);
        // Both navigation flags are set true whatever the list size. selectNext does its own
        // bounds check.
        setHasNext(Boolean.TRUE);
        setHasPrevious(Boolean.TRUE);

        // select first
        if (!groups.isEmpty())
            selectAya((Verse) ((List) selectedAyaList.getValue()).get(0), hostActivity);
    }

    // removeSelection
    public final void removeSelection(int eid) {
        // The update is copy-on-write: a new HashSet is published so observers receive a distinct
        // instance. A null set or an absent id returns without notifying anyone. eid is boxed to
        // Integer, so it only matches Integer elements.
        Set cur = (Set) selectedSet.getValue();
        if (cur == null || !cur.contains(eid)) return;
        HashSet next = new HashSet(cur);
        next.remove(eid);
        selectedSet.setValue(next);
    }


    // ── Navigation ───────────────────────────────────────────────
    public final boolean selectNext(Context ctx) {
        // Returns false when the list is not loaded or the selected verse is the last one. For
        // example, lastIndex 4 with five verses gives 5, which is out of range. selectedAya must
        // already hold a verse.
        List list = (List) ayaList.getValue();
        if (list == null) return false;
        int nextIdx = selectedAya.getValue().lastIndex + 1;
        if (nextIdx < 0 || nextIdx >= list.size()) return false;
        // ctx must implement ResultListener; otherwise this cast throws ClassCastException.
        ResultListener listener = (ResultListener) ctx;
        // selectedAya is not changed here. The listener receives the next verse and handles the
        // selection itself.
        listener.onResult((Verse) list.get(nextIdx));
        return true;
    }

    public final void setHasNext(Boolean value) { hasNext.setValue(value); }
    public final void setHasPrevious(Boolean value) { hasPrevious.setValue(value); }

    // selectAya
    public final void selectAya(Verse aya, Context ctx) {
        // Sets the selection first. The verse id is then written to preferences with apply, which
        // saves in the background, but only on the Quran page.
        selectedAya.setValue(aya);
        if (ayaTextVisible.getValue() == PageType.QURAN_PAGE) {
            SharedPreferences.Editor e = ctx.getSharedPreferences(
                "ir.melsarex.noor.somedata.STORAGE",
                Context.MODE_PRIVATE).edit();
            e.putInt("lastseenaye", aya.id);
            e.apply();
        }
    }


}
