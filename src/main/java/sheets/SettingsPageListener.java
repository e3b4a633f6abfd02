package sheets;

import E2.j_2;

import app.dispatch.TaskRunnable;

import V1.q_2;

import android.content.Context;

import androidx.viewpager2.widget.ViewPager2;

import pages.SettingsPagerAdapter;

import app.reader.SettingsViewModel;

/**
 * The page position is kept in the view model and in the stored setting, so the sheet reopens on
 * the same tab.
 */
public final class SettingsPageListener extends j_2 {

    public final SettingsSheet sheet;
    public final ViewPager2 pager;

    public SettingsPageListener(SettingsSheet sheet, ViewPager2 pager) {
        this.sheet = sheet;
        this.pager = pager;
    }

    @Override
    public final void c(int position) {

        Context ctx = sheet.R();
        sheet.settingsViewModel.lastSettingsTab.setValue(position);

        SettingsViewModel.saveSetting(ctx, "lastSettings_Tab", position);

        if (pager.getAdapter() instanceof SettingsPagerAdapter) {
            SettingsPagerAdapter adapter = (SettingsPagerAdapter) pager.getAdapter();
            q_2 f = null;
            // A position outside the adapter's fragment list leaves f null, and nothing is posted.
            if (position >= 0 && position < adapter.fragments.size()) {
                f = (q_2) adapter.fragments.get(position);
            }

            // Nothing is posted until the page fragment has a view.
            if (f != null && f.O != null) {
                f.O.post(new TaskRunnable(sheet, pager, f.O, 9));
            }
        }
    }
}
