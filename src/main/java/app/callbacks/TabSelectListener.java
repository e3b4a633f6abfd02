/*
 * Reacts to tab selection on three different screens, with the mode fixed at construction choosing
 * both the behavior and the type the target is cast to. Mode 0 updates an ActivityClass and counts
 * selections of two particular tabs in shared preferences. Mode 1 scrolls a ViewPager2 to the
 * chosen tab. Any other mode switches an ActivityDownloadManager between its audio and images
 * panels. Unselecting or reselecting a tab does nothing.
 */
package app.callbacks;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import ir.melsarex.noor.ui.classesSection.ActivityClass;
import ir.melsarex.noor.ui.hifz.ActivityDownloadManager;

public final class TabSelectListener implements TabLayout.OnTabSelectedListener {
    /**
     * Both Activity and View implement KeyEvent.Callback, so this one field can hold either an
     * activity or the ViewPager2. The cast in onTabSelected must match the mode.
     */
    public final KeyEvent.Callback target;
    public final int mode;

    public TabSelectListener(KeyEvent.Callback target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        KeyEvent.Callback activity = this.target;
        switch (mode) {

            case 0: {
                ActivityClass act = (ActivityClass) activity;
                // Content switches even when tabSelecting is set. Only recording the tab name and
                // updating the count are skipped.
                act.showTabContent(tab);
                if (!act.tabSelecting) {
                    if (tab.getText() != null) {
                        String tabName = tab.getText().toString();
                        act.currentTabName = tabName;
                        // Only these two labels are counted, matched by exact tab text.
                        if ("\u0622\u0645\u0648\u0632\u0634".equals(tabName)
                                || "\u0622\u0632\u0645\u0648\u0646".equals(tabName)) {
                            SharedPreferences prefs = act.getSharedPreferences(
                                    "AppPrefs", Context.MODE_PRIVATE);
                            // A count that is absent starts at 0, and each label has its own key.
                            // Because apply() writes asynchronously, the in-memory prefs already
                            // hold the new value on the next selection.
                            long count = prefs.getLong(act.tabUsageKey(tabName), 0);
                            prefs.edit().putLong(act.tabUsageKey(tabName), count + 1).apply();
                        }
                    }
                }
                break;
            }
            case 1: {
                ((ViewPager2) activity).setCurrentItem(tab.getPosition(), true);
                break;
            }
            default: {
                ActivityDownloadManager act = (ActivityDownloadManager) activity;
                // Position 0 shows audio, and every other position shows images.
                if (tab.getPosition() == 0) {
                    act.audioContainer.setVisibility(View.VISIBLE);
                    act.imagesContainer.setVisibility(View.GONE);
                } else {
                    act.audioContainer.setVisibility(View.GONE);
                    act.imagesContainer.setVisibility(View.VISIBLE);
                    // Each selection of a non-zero tab clears the queue and starts a new
                    // MultiModeAsyncTask, unless the activity is finishing.
                    if (!act.isFinishing()) {
                        act.downloadQueue.clear();
                        new MultiModeAsyncTask(1, act).execute();
                    }
                }
            }
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    /**
     * Reselecting the current tab neither reloads nor re-counts it.
     */
    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
