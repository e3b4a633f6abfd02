/*
 * Records the settings tab the user moves to, both in the sheet's SettingsViewModel and in
 * persisted settings under "lastSettings_Tab". It then posts a TaskRunnable on the newly shown
 * page's root view.
 */
package sheets;

import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback;

import app.dispatch.TaskRunnable;

import androidx.fragment.app.Fragment;

import android.content.Context;

import androidx.viewpager2.widget.ViewPager2;


import app.reader.SettingsViewModel;

public final class SettingsPageListener extends OnPageChangeCallback {

    public final SettingsSheet sheet;
    public final ViewPager2 pager;

    public SettingsPageListener(SettingsSheet sheet, ViewPager2 pager) {
        this.sheet = sheet;
        this.pager = pager;
    }

    @Override
    public final void onPageSelected(int position) {

        Context ctx = sheet.requireContext();
        sheet.settingsViewModel.lastSettingsTab.setValue(position);

        SettingsViewModel.saveSetting(ctx, "lastSettings_Tab", position);

        if (pager.getAdapter() instanceof SettingsPagerAdapter) {
            SettingsPagerAdapter adapter = (SettingsPagerAdapter) pager.getAdapter();
            Fragment f = null;
            // The bounds check keeps out positions beyond the adapter's fragment list; a page
            // whose fragment or view does not exist yet is skipped.
            if (position >= 0 && position < adapter.fragments.size()) {
                f = (Fragment) adapter.fragments.get(position);
            }

            if (f != null && f.getView() != null) {
                // Posting defers the task until the page view's queue runs, after this callback
                // returns.
                f.getView().post(new TaskRunnable(sheet, pager, f.getView(), 9));
            }
        }
    }
}
