/*
 * Saves a spinner choice from the font settings screen. Index 0 stores the chosen position as
 * showSpeedIndex and any other index stores it as boldIndex, both in the fragment's view model and
 * through saveSetting.
 */
package app.callbacks;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import app.reader.SettingsViewModel;

public final class SettingsItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final int index;
    public final FontSettingsFragment fragment;

    public SettingsItemSelectedListener(FontSettingsFragment fragment, int i) {
        this.index = i;
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int position, long j) {
        // The position is stored as it is, so its meaning depends on the order of the option
        // arrays built in FontSettingsFragment; for example, position 2 of the bold spinner is its
        // third option.
        switch (this.index) {
            case 0:

                FontSettingsFragment fragment = this.fragment;
                SettingsViewModel settingsViewModel = fragment.settingsViewModel;
                Context context = fragment.context;
                settingsViewModel.showSpeedIndex.setValue(position);
                SettingsViewModel.saveSetting(context, "show_speed_index", position);
                return;
            default:

                FontSettingsFragment fragment2 = this.fragment;
                SettingsViewModel settingsViewModel2 = fragment2.settingsViewModel;
                Context context2 = fragment2.context;
                settingsViewModel2.boldIndex.setValue(position);
                SettingsViewModel.saveSetting(context2, "bold_index", position);
                return;
        }
    }

    private final void onSpinnerAttached(AdapterView adapterView) {
    }

    private final void onSpinnerDetached(AdapterView adapterView) {
    }

    /**
     * Clearing the selection leaves the stored setting unchanged.
     */
    @Override
    public final void onNothingSelected(AdapterView adapterView) {
        int i = this.index;
    }
}
