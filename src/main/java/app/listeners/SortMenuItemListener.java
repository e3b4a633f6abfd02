/*
 * Applies the sort field chosen in the hifz-list popup. It leaves selection mode, maps menu item
 * ids 1 to 4 to a sort key, saves the key under "sort_by", refreshes the sort label and reloads
 * the list filtered by the trimmed search text.
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;
import android.widget.PopupMenu;

import ir.melsarex.noor.common.utils.helpers.PrefsManager;
import ir.melsarex.noor.ui.hifz.ActivityHifzList;

public final class SortMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final ActivityHifzList activity;

    public SortMenuItemListener(ActivityHifzList activityHifzList) {
        this.activity = activityHifzList;
    }

    @Override // android.widget.PopupMenu.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        ActivityHifzList activityHifzList = this.activity;
        if (activityHifzList.selectionMode) {
            activityHifzList.toggleSelectionMode();
        }
        int itemId = menuItem.getItemId();
        // An id outside 1 to 4 leaves sortKey unchanged, but that key is still saved and the list
        // still reloads.
        if (itemId == 1) {
            activityHifzList.sortKey = "lastdate";
        } else if (itemId == 2) {
            activityHifzList.sortKey = "onvan";
        } else if (itemId == 3) {
            activityHifzList.sortKey = "jabeavg";
        } else if (itemId == 4) {
            activityHifzList.sortKey = "type";
        }
        PrefsManager prefsManager = activityHifzList.preferences;
        String str = activityHifzList.sortKey;
        // apply() is asynchronous. The reload reads the in-memory sortKey, so it does not wait for
        // the write.
        SharedPreferences sharedPreferences = ((Context) prefsManager.base).getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", Context.MODE_PRIVATE);
        prefsManager.storage = sharedPreferences;
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("sort_by", str);
        edit.apply();
        activityHifzList.updateSortLabel();
        activityHifzList.loadList(ActivityHifzList.searchEditText.getText().toString().trim());
        // Returning true marks the menu click as handled.
        return true;
    }
}
