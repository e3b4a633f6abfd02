/*
 * Supplies ViewPager2 with one PageFragment per entry of pages, handing each fragment the shared
 * helpers, the two activities and the page's AyaGroup. The first build of a page reads its
 * highlight rows and its quran15 rows from the AyaGroup's own databases. Each row gets the first
 * highlight stored for its verse, and rows are grouped in a LinkedHashMap keyed by their total
 * column, in the order the cursor returns them. The map is passed to the fragment, so later builds
 * of that page skip both queries.
 */
package app.adapters;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import app.model.AyaGroup;
import app.model.Highlight;
import app.model.OnToggleListener;
import app.model.Session;
import app.quran.listeners.PageFragment;

import ir.melsarex.noor.common.utils.helpers.AppDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.HefzDatabaseHelper;
import ir.melsarex.noor.common.utils.helpers.ResultListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Pager adapter that builds one PageFragment per entry of pages. The first build of a page also
 * groups its rows and caches the result in the AyaGroup's cache.
 */
public final class PageAdapter extends FragmentStateAdapter {
    /**
     * Read only by createFragment, as the bound on which positions get a real page.
     */
    public ArrayList visiblePages = new ArrayList<>();
    public final HefzDatabaseHelper helper;
    public final List pages;
    public final AppDatabaseHelper mediaCallback;
    public final AppCompatActivity host;
    public final AppCompatActivity session;

    /**
     * host must implement both OnToggleListener and ResultListener, because createFragment casts
     * it to each; session is handed to fragments as their download listener.
     */
    public PageAdapter(AppCompatActivity activity, List pages, AppDatabaseHelper cb, AppCompatActivity host, AppCompatActivity session, HefzDatabaseHelper helper) {
        super(activity.getSupportFragmentManager(), activity.getLifecycle());
        this.pages = pages;
        this.mediaCallback = cb;
        this.helper = helper;
        this.host = host;
        this.session = session;
        // visiblePages is a copy of pages taken here. createFragment returns a bare Fragment for any
        // position at or past its size, even while getItemCount still counts that position from pages.
        visiblePages = new ArrayList(pages);
    }

    @Override
    public final int getItemCount() {
        return this.pages.size();
    }

    @Override
    public final Fragment createFragment(int position) {
        if (this.visiblePages == null || position >= this.visiblePages.size()) {
            return new Fragment();
        }
        AyaGroup data = (AyaGroup) this.pages.get(position);
        PageFragment fragment = new PageFragment();
        Bundle args = new Bundle();
        // The page number put in the arguments is the AyaGroup's surah field, the same value both
        // queries below filter on.
        args.putInt("page_number", data.surah);
        fragment.setArguments(args);
        fragment.fontLoader = this.mediaCallback;
        fragment.databaseHelper = this.helper;
        fragment.pageData = data;
        fragment.hostActivity = this.host;
        fragment.downloadListener = this.session;
        HashMap lines;
        // An empty cache counts as not built, so a page whose quran15 query returns no rows is
        // queried again on every build.
        if (!data.cache.isEmpty()) {
            lines = data.cache;
        } else {
            // Highlights stored for this page
            ArrayList<Highlight> pageHighlights = new ArrayList<>();
            SQLiteDatabase highlightDb = data.hefzDatabase.getReadableDatabase();
            // Any failure here is printed, and the page goes on with whatever highlights were read
            // before it, possibly none.
            try (Cursor hc = highlightDb.query("highlights", null, "page=?", new String[]{String.valueOf(data.surah)}, null, null, null)) {
                if (hc.moveToFirst()) {
                    do {
                        Highlight highlight = new Highlight();
                        hc.getInt(0);
                        highlight.verseId = hc.getInt(1);
                        highlight.color = hc.getInt(2);
                        highlight.categoryId = hc.getInt(3);
                        hc.getInt(4);
                        pageHighlights.add(highlight);
                    } while (hc.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            Cursor c = data.appDatabase.getReadableDatabase().rawQuery("select * from quran15 where page = ?", new String[]{(new StringBuilder()).append(data.surah).append("").toString()});
            c.moveToPosition(0);
            List<Session> linesActivity = new ArrayList<>();
            // With zero rows no Session is made and lines ends up as an empty map.
            if (c.getCount() > 0) {
                // A missing value in column 8 keeps the previous row's value
                int round = 1;
                boolean next;
                do {
                    Session jozActivity = new Session();
                    jozActivity.endPage = c.getInt(0);
                    jozActivity.startPage = c.getInt(1);
                    jozActivity.title = c.getString(2);
                    jozActivity.total = c.getInt(3);
                    jozActivity.mode = c.getInt(4);
                    jozActivity.count = c.getInt(5);
                    jozActivity.errors = c.getInt(6);
                    jozActivity.score = c.getInt(7);
                    if (!c.isNull(8)) {
                        round = c.getInt(8);
                    }
                    jozActivity.round = round;
                    jozActivity.index = c.getInt(9);
                    // The mode number becomes a one-character label by its char code, for example
                    // mode 65 gives "A".
                    jozActivity.label = String.valueOf((char) jozActivity.mode);
                    if (c.getInt(5) == 4) {
                        c.getString(2);
                    }
                    // The cursor may advance before the highlight match because every column of
                    // this row is already copied into jozActivity; next only decides whether the
                    // loop runs again.
                    next = c.moveToNext();
                    // Only the first highlight whose verseId equals the row's column 0 is
                    // attached; a row with no match keeps selected unset.
                    if (!pageHighlights.isEmpty()) {
                        Iterator iterator = pageHighlights.iterator();
                        do {
                            if (!iterator.hasNext()) {
                                break;
                            }
                            Highlight higlight = (Highlight) iterator.next();
                            if (higlight.verseId == jozActivity.endPage) {
                                jozActivity.selected = higlight;
                                break;
                            }
                        } while (true);
                    }

                    linesActivity.add(jozActivity);
                } while (next);
            }

            c.close();
            lines = new LinkedHashMap();

            Session activity;
            List activities;
            // The add in the update clause runs after the body has fetched the list for the row's
            // total, so each Session lands in its own group; totals 1, 1, 2 give keys 1 and 2
            // holding two rows and one row.
            for (Iterator iterator1 = linesActivity.iterator(); iterator1.hasNext(); activities.add(activity)) {
                activity = (Session) iterator1.next();
                int joz = activity.total;
                if (!lines.containsKey(joz)) {
                    lines.put(joz, new ArrayList<>());
                }

                activities = (List) lines.get(joz);
            }

            data.cache = lines;
        }

        fragment.wordsByLine = lines;
        // These casts throw ClassCastException if host lacks either interface.
        fragment.primaryDownloadListener = (OnToggleListener) host;
        fragment.secondaryDownloadListener = (ResultListener) host;
        return fragment;
    }

}
