package sheets;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.callbacks.AudioSettingsFragment;
import app.callbacks.DisplaySettingsFragment;
import app.callbacks.FontSettingsFragment;
import app.model.PageType;

import java.util.ArrayList;

/**
 * Pages of the reader's settings sheet: display, font and colours, audio. fragments holds the
 * page fragments in that order, so the sheet can reach the one shown. settingsState is the page
 * type the sheet was opened from.
 */
public final class SettingsPagerAdapter extends FragmentStateAdapter {
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public final PageType settingsState;

    public SettingsPagerAdapter(Fragment host, PageType settingsState) {
        super(host);
        this.settingsState = settingsState;
        fragments.add(new DisplaySettingsFragment());
        fragments.add(new FontSettingsFragment());
        fragments.add(new AudioSettingsFragment());
    }

    @Override
    public Fragment createFragment(int position) {
        Fragment fragment;
        if (position == 0) {
            fragment = new DisplaySettingsFragment();
        } else if (position == 1) {
            fragment = new FontSettingsFragment();
        } else {
            fragment = new AudioSettingsFragment();
        }
        fragments.set(position, fragment);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
