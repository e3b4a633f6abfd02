/*
 * Handles clicks on the hifz-list screen's controls, with the action code choosing the control.
 * Code 0 opens a sort-field popup, 1 flips and saves the sort direction, 2 and 3 move to
 * ActivitySelectForHifz and close this screen, 4 clears the search text, 5 toggles multi-select,
 * and any other code asks to delete the selected projects. Actions 1 and 4 leave selection mode
 * first, and action 1 reloads the list with the trimmed search text.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.EditText;
import android.widget.PopupMenu;

import app.adapters.HifzListAdapter;
import ir.melsarex.noor.common.utils.helpers.PrefsManager;
import ir.melsarex.noor.ui.hifz.ActivityHifzList;
import ir.melsarex.noor.ui.hifz.ActivitySelectForHifz;

import java.util.HashSet;

public final class HifzListClickListener implements View.OnClickListener {
    public final ActivityHifzList activity;
    public final int action;

    public HifzListClickListener(ActivityHifzList activityHifzList, int i) {
        this.action = i;
        this.activity = activityHifzList;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ActivityHifzList activityHifzList = this.activity;
        switch (this.action) {
            case 0:
                EditText editText = ActivityHifzList.searchEditText;
                // Menu item ids 1 to 4 are the ids that SortMenuItemListener maps to sort keys, so
                // the ids and that mapping must change together.
                PopupMenu popupMenu = new PopupMenu(activityHifzList, view);
                popupMenu.getMenu().add(0, 1, 0, "\u062a\u0627\u0631\u06cc\u062e \u0645\u0631\u0648\u0631 (\u067e\u06cc\u0634\u200c\u0641\u0631\u0636)");
                popupMenu.getMenu().add(0, 2, 0, "\u0639\u0646\u0648\u0627\u0646 \u067e\u0631\u0648\u0698\u0647");
                popupMenu.getMenu().add(0, 3, 0, "\u062f\u0631\u0635\u062f \u067e\u06cc\u0634\u0631\u0641\u062a");
                popupMenu.getMenu().add(0, 4, 0, "\u0646\u0648\u0639 \u062d\u0641\u0638");
                popupMenu.setOnMenuItemClickListener(new SortMenuItemListener(activityHifzList));
                popupMenu.show();
                return;
            case 1:
                if (activityHifzList.selectionMode) {
                    activityHifzList.toggleSelectionMode();
                }
                // The in-memory flag flips first, and the same value is then saved under
                // "sort_order" in the preferences file that SortMenuItemListener writes.
                activityHifzList.sortAscending = !activityHifzList.sortAscending;
                PrefsManager prefsManager = activityHifzList.preferences;
                boolean z = activityHifzList.sortAscending;
                SharedPreferences sharedPreferences = ((Context) prefsManager.base).getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", Context.MODE_PRIVATE);
                // The preferences object is fetched again and cached in prefsManager.storage on
                // every click. apply() writes in the background.
                prefsManager.storage = sharedPreferences;
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putBoolean("sort_order", z);
                edit.apply();
                ViewPropertyAnimator animate = activityHifzList.sortOrderButton.animate();
                float f;
                // Ascending shows the button at 0 degrees and descending at 180, animated over 300
                // ms, so the icon's rotation follows the stored direction.
                if (activityHifzList.sortAscending) {
                    f = 0.0f;
                } else {
                    f = 180.0f;
                }
                animate.rotation(f).setDuration(300L).start();
                // The reload passes the current trimmed search text, so the active filter survives
                // the re-sort.
                activityHifzList.loadList(ActivityHifzList.searchEditText.getText().toString().trim());
                return;
            case 2:
                // Ignored in selection mode, unlike action 3, which always navigates. finish()
                // removes this screen from the back stack.
                if (!activityHifzList.selectionMode) {
                    Intent intent = new Intent(activityHifzList.getApplication(), ActivitySelectForHifz.class);
                    activityHifzList.startActivity(intent);
                    activityHifzList.finish();
                    return;
                }
                return;
            case 3:
                EditText editText2 = ActivityHifzList.searchEditText;
                Intent intent2 = new Intent(activityHifzList.getApplication(), ActivitySelectForHifz.class);
                activityHifzList.startActivity(intent2);
                activityHifzList.finish();
                return;
            case 4:
                if (activityHifzList.selectionMode) {
                    activityHifzList.toggleSelectionMode();
                }
                ActivityHifzList.searchEditText.setText("");
                return;
            case 5:
                EditText editText3 = ActivityHifzList.searchEditText;
                activityHifzList.toggleSelectionMode();
                return;
            default:
                // A new HashSet is passed, so later changes to the adapter's selection do not
                // alter the ids given to confirmDelete.
                HifzListAdapter hifzListAdapter = activityHifzList.adapter;
                activityHifzList.confirmDelete(new HashSet(hifzListAdapter.selectedIds));
                return;
        }
    }
}
