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
// Library internals R8 had merged into CacheEditor (Glide's DiskLruCache editor, OkHttp's cache editor, Room's
// invalidation table counts, image source loading), plus its tab and error constructors that nothing constructs; the
// served libraries hold the internals, so this file stays out of the build.
public final class CacheEditorLibraryInternals {
    public boolean closed;
    public Object target;
    public Object values;
    public Object entry;
    public CacheEditorLibraryInternals() {
        target = new Object();
        values = new ArrayList<>();
        entry = new ArrayList<>();
        closed = true;
    }

    // Creates an editor for a CacheJournal (entry) and its CacheEntryMap (target)
    public CacheEditorLibraryInternals(CacheJournal entry, CacheEntryMap ds) {
        this.entry = entry;
        this.target = ds;

        // Two written flags, so newSource accepts only index 0 or 1.
        this.values = new boolean[2];
    }

    // Creates an editor for a DiskCache (entry) and its CacheEntry (target)
    public CacheEditorLibraryInternals(DiskCache entry, CacheEntry ds) {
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

    public CacheEditorLibraryInternals(SourceLoader loader, ResourceSource source, SourceRecord record) {
        this.target = loader;
        this.values = source;
        this.entry = record;
        this.closed = true;
    }

    public CacheEditorLibraryInternals(VolleyError networkError) {
        this.closed = false;
        // Initialize fields manually
        this.target = null;
        this.values = null;
        this.entry = networkError;
    }

    /**
     * Only target and values are set here. entry stays null, so setupTabs adds no tabs until an
     * adapter is assigned.
     */
    public CacheEditorLibraryInternals(TabLayout tabLayout, ViewPager2 viewPager, ActionDispatcher adapter) {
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
    public CacheEditorLibraryInternals(int arrLeng) {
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
        // This locks this, the same lock takeChanges and releaseTables hold, so it sees their
        // latest flag.
        synchronized (this) {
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

    public CacheEditorLibraryInternals(Object payload, NetworkRequest request) {
        this.target = payload;
        this.values = request;
        this.entry = null;
        this.closed = false;
    }
}
