package app.shell;

import app.callbacks.TaggedCallback;
import app.groups.ToggleClickListener;
import app.network.ApiRequest;
import app.network.callbacks.ActionClickListener;
import app.noor.listeners.ActionDispatcher;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.storage.DiskCacheNames;

import viewutils.ErrorListener;

import app.resources.ResourceSource;

import app.sources.SourceRecord;

import app.sources.SourceLoader;

import com.android.volley.VolleyError;

import app.requests.NetworkRequest;

import ir.melsarex.noor.R;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import app.activities.HostActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.fonts.FontLoader;

import base.BaseActivity;

import app.checks.ComposeChecks;

import app.diskcache.DiskCache;
import app.diskcache.CacheEntry;

import app.journal.CacheJournal;
import app.journal.CacheEntryMap;
import app.journal.CacheIndex;

import app.bitmaps.BitmapConfigs;

import api.ApiUrls;

/**
 * One class serves several unrelated roles. Each method casts target, values and entry to the
 * types its own constructor stored, so calling it on an instance built by another constructor
 * throws ClassCastException.
 */
public final class CacheEditor {
    /**
     * Its meaning also depends on the constructor: an editor-closed flag for cache edits, a
     * changes-pending flag for the table counts, and management visibility for setupMenu.
     */
    public boolean closed;

    // The meaning of these fields depends on the constructor used
    public final Object target;        // CacheEntry, CacheEntryMap, long[], TabLayout, BaseActivity ...
    public Object values;              // boolean[] written flags, ArrayList, ViewPager2, PrefsManager ...
    public Object entry;               // DiskCache, CacheJournal, int[], RecyclerView.Adapter, LinearLayout ...

    public CacheEditor() {
        target = new Object();
        values = new ArrayList<>();
        entry = new ArrayList<>();
        closed = true;
    }

    // Creates an editor for a CacheJournal (entry) and its CacheEntryMap (target)
    public CacheEditor(CacheJournal entry, CacheEntryMap ds) {
        this.entry = entry;
        this.target = ds;

        // Two written flags, so newSource accepts only index 0 or 1.
        this.values = new boolean[2];
    }

    // Creates an editor for a DiskCache (entry) and its CacheEntry (target)
    public CacheEditor(DiskCache entry, CacheEntry ds) {
        this.entry = entry;
        this.target = ds;

        // Initialize written array if needed
        if (!ds.readable) {
            // One written flag per value slot. A readable entry gets none, and getFile only
            // touches the flags when the entry is not readable.
            int count = entry.valueCount;
            this.values = new boolean[count];
        } else {
            this.values = null;
        }
    }

    public CacheEditor(SourceLoader loader, ResourceSource source, SourceRecord record) {
        this.target = loader;
        this.values = source;
        this.entry = record;
        this.closed = true;
    }

    public CacheEditor(VolleyError networkError) {
        this.closed = false;
        // Initialize fields manually
        this.target = null;
        this.values = null;
        this.entry = networkError;
    }

    /**
     * managementVisible is stored in closed. setupMenu shows the management item when it is true
     * and otherwise requests the profile.
     */
    public CacheEditor(BaseActivity activity, PrefsManager prefsManager, boolean managementVisible) {
        this.target = activity;
        this.values = prefsManager;
        this.closed = managementVisible;
    }

    /**
     * Only target and values are set here. entry stays null, so setupTabs adds no tabs until an
     * adapter is assigned.
     */
    public CacheEditor(TabLayout tabLayout, ViewPager2 viewPager, ActionDispatcher adapter) {
        this.target = tabLayout;
        this.values = viewPager;
    }

    // Abort the edit before committing
    public void abort() throws IOException {
        // Requires the DiskCache constructor. It ends the edit with success set to false.
        DiskCache.completeEdit((DiskCache) entry, this, false);
    }

    // Commit the changes to the cache
    public void commit(boolean success) {
        CacheJournal journal = (CacheJournal) entry;

        synchronized (journal) {
            // A second commit on the same editor throws, because closed is set below even when
            // nothing is completed.
            if (closed) {
                throw new IllegalStateException("editor is closed");
            }

            Object currentEditor = ((CacheEntryMap) target).currentEditor;
            // Only the editor still registered on the entry completes the edit. A stale editor is
            // just marked closed and leaves the journal untouched.
            if (ComposeChecks.isCurrent(currentEditor, this)) {
                CacheJournal.completeEdit(journal, this, success);
            }
            closed = true;
        }
    }

    public DiskCacheNames newSource(int index) {
        CacheJournal journal = (CacheJournal) entry;

        synchronized (journal) {
            if (closed) {
                throw new IllegalStateException("editor is closed");
            }

            ((boolean[]) values)[index] = true;

            List<?> dirtyFiles = ((CacheEntryMap) target).entries;
            DiskCacheNames file = (DiskCacheNames) dirtyFiles.get(index);

            CacheIndex index2 = journal.index;
            // A name the index does not contain has the file from fileFor deleted before it is
            // returned.
            if (!index2.contains(file)) {
                BitmapConfigs.deleteFile(index2.fileFor(file));
            }

            return file;
        }
    }

    // Get the file for this snapshot
    public File getFile() {
        synchronized ((DiskCache) entry) {
            CacheEntry entry1 = (CacheEntry) target;
            // Identity check: only the editor currently registered on the entry may get its file.
            if (entry1.currentEditor != this) {
                throw new IllegalStateException();
            }
            if (!entry1.readable) {
                ((boolean[]) values)[0] = true;
            }
            File file = entry1.files[0];
            DiskCache cache = (DiskCache) entry;
            // The cache directory is recreated if it was removed, so the caller can write to the
            // returned file.
            if (!cache.directory.exists()) {
                cache.directory.mkdirs();
            }
            return file;
        }
    }

    /**
     * Per-table tracker with three arrays of length arrLeng: target holds counts, values the last
     * reported observed state, and entry the last reported changes. closed starts false, so
     * takeChanges returns null until releaseTables flags a change.
     */
    public CacheEditor(int arrLeng) {
        target = new long[arrLeng];
        values = new boolean[arrLeng];
        entry = new int[arrLeng];
    }

    // Reports per-table changes: 1 = now observed, 2 = no longer observed, 0 = unchanged
    public int[] takeChanges() {
        synchronized (this) {
            // Nothing pending, so the caller gets null rather than an all-zero array.
            if (!this.closed) return null;
            long[] hashSets = (long[]) target;
            boolean[] isPrevious = (boolean[]) this.values;
            int[] lastAdded = (int[]) entry;

            int index = 0;
            for (long hash : hashSets) {
                // Only a positive count counts as observed. Example: counts {2, 0} with previous
                // {false, true} yields {1, 2}, and previous becomes {true, false}.
                boolean sign = hash > 0;
                if (sign != isPrevious[index]) {
                    lastAdded[index] = sign ? 1 : 2;
                } else {
                    lastAdded[index] = 0;
                }
                isPrevious[index] = sign;
                index++;
            }

            // Clears the pending flag so the next call returns null until another change is
            // flagged.
            this.closed = false;
            // A copy is returned, so callers cannot alter the array reused on the next call.
            return lastAdded.clone();
        }
    }

    public boolean isClosed() {
        boolean closedNow;
        // This locks target while takeChanges and releaseTables lock this, so it does not wait for
        // them.
        synchronized (this.target) {
            closedNow = this.closed;
        }

        return closedNow;
    }

    // Decrements the count of each table; returns true when one of them drops to zero
    public boolean releaseTables(int... tableIds) {
        boolean changed = false;
        synchronized (this) {
            for (int tableId : tableIds) {
                // Post-decrement compares the old value, so only the step from 1 to 0 flags a
                // change. Going from 0 to -1 does not. Each tableId must be below the array
                // length.
                if (((long[]) target)[tableId]-- == 1L) {
                    changed = true;
                    this.closed = true;
                }
            }
        }

        return changed;
    }

    public void setupTabs() {
        TabLayout tabLayout = (TabLayout) target;
        tabLayout.k();

        // Return early if entry is null
        RecyclerView.Adapter adapter = (RecyclerView.Adapter) entry;
        // Without an adapter no tabs are added.
        if (adapter == null) return;

        int itemCount = adapter.getItemCount();
        if (itemCount <= 0) return;

        // Add tabs to TabLayout
        for (int i = 0; i < itemCount; i++) {
            TabEntry newTabItem = tabLayout.j();
            // Index 0 and index 2 get their own titles. Index 1 and every index from 3 up share
            // the third title.
            if (i == 0) {
                newTabItem.setTitle("\u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0635\u0648\u062a\u06cc");
            } else if (i == 2) {
                newTabItem.setTitle("\u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0645\u062a\u0646");
            } else {
                newTabItem.setTitle("\u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0635\u0641\u062d\u0647");
            }
            tabLayout.c(newTabItem, false);
        }

        // سینک کردن TabLayout با ViewPager
        int targetTab = Math.min(((ViewPager2) values).getCurrentItem(), tabLayout.getTabCount() - 1);
        // The pager position is clamped to the last tab index, and a tab is selected only when it
        // differs from the current selection.
        if (targetTab != tabLayout.getSelectedTabPosition()) {
            TabEntry tab = tabLayout.i(targetTab);
            tabLayout.l(tab, true);
        }
    }

    public void setupMenu(LinearLayout clickedLayout) {
        HostActivity activity = (BaseActivity) target;
        PrefsManager cacheMetricsLock = (PrefsManager) values;
        LinearLayout navHome = (LinearLayout) activity.findViewById(R.id.ln_acMainPageClass_home);
        LinearLayout navLearning = (LinearLayout) activity.findViewById(R.id.ln_acMainPageClass_learning);
        LinearLayout navManagement = (LinearLayout) activity.findViewById(R.id.ln_acMainPageClass_management);
        LinearLayout navSetting = (LinearLayout) activity.findViewById(R.id.ln_acMainPageClass_setting);
        LinearLayout navNotifs = (LinearLayout) activity.findViewById(R.id.ln_acMainPageClass_notifs);
        // Replaces whatever entry held with the management item, for use by the click listeners.
        entry = navManagement;

        // Both items start hidden. Management becomes visible only when closed is true. The
        // notifications item is never shown here.
        navManagement.setVisibility(View.GONE);
        navNotifs.setVisibility(View.GONE);

        if (!closed) {
            String IUrl = ApiUrls.PROFILE_URL;

            try {
                JSONObject payload = new JSONObject();
                payload.put("user_id", cacheMetricsLock.getUserProfile().getUserId());
                // Only building the payload can throw JSONException. The request itself is sent
                // with callback tag 16.
                new ApiRequest(activity).send(true, IUrl, 1, payload, new TaggedCallback(16, this), new ErrorListener(26), true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            navManagement.setVisibility(View.VISIBLE);
        }

        int activeIconSize = 26;
        int inactiveIconSize = 24;
        // dp to px. For example, 26 dp at density 2.0 gives 52 px. The cast truncates any
        // fraction.
        float density = activity.getResources().getDisplayMetrics().density;
        int activeIconPx = (int) (activeIconSize * density);
        int inactiveIconPx = (int) (inactiveIconSize * density);

        // لیست همه لایه‌ها برای پردازش
        LinearLayout[] allMenus = {navHome, navLearning, navManagement, navSetting, navNotifs};

        for (LinearLayout menu : allMenus) {
            // Each item must hold the icon at child 0 and the label at child 1. Items that are
            // missing or have fewer children are skipped.
            if (menu == null || menu.getChildCount() < 2) continue;

            ImageView icon = (ImageView) menu.getChildAt(0);
            TextView text = (TextView) menu.getChildAt(1);

            if (menu == clickedLayout) {
                // حالت فعال: آیکون و متن بزرگ و برند (Teal Theme)
                icon.setColorFilter(Color.parseColor("#009688")); // تم تیل برند شما
                icon.getLayoutParams().width = activeIconPx; // 26dp
                icon.getLayoutParams().height = activeIconPx;
                icon.requestLayout();

                text.setTextColor(Color.parseColor("#009688"));
                Typeface boldFont = FontLoader.load(activity, R.font.vazir_bold_fd);
                text.setTypeface(boldFont);
            } else {
                // حالت غیرفعال: کوچک شدن و تغییر رنگ به خاکستری
                icon.setColorFilter(Color.parseColor("#9E9E9E")); // رنگ خاکستری استاندارد
                icon.getLayoutParams().width = inactiveIconPx; // 24dp
                icon.getLayoutParams().height = inactiveIconPx;
                icon.requestLayout();

                text.setTextColor(Color.parseColor("#9E9E9E"));
                Typeface regularFont = FontLoader.load(activity, R.font.vazir_regular_fd);
                text.setTypeface(regularFont);
            }
        }

        // Each listener captures the clickedLayout passed to this call. Management gets a
        // different listener type from the other four.
        navHome.setOnClickListener(new ToggleClickListener(this, clickedLayout, navHome, 0));
        navLearning.setOnClickListener(new ToggleClickListener(this, clickedLayout, navLearning, 1));
        navManagement.setOnClickListener(new ActionClickListener(10, this, clickedLayout));
        navSetting.setOnClickListener(new ToggleClickListener(this, clickedLayout, navSetting, 2));
        navNotifs.setOnClickListener(new ToggleClickListener(this, clickedLayout, navNotifs, 3));
    }

    public CacheEditor(Object payload, NetworkRequest request) {
        this.target = payload;
        this.values = request;
        this.entry = null;
        this.closed = false;
    }
}
