/*
 * Handles the two switches on the font settings screen. Index 0 writes landscapeFixed and any
 * other index writes translateOn. Each change updates the fragment's SettingsViewModel first and
 * then saves the value with the fragment's stored context.
 */
package app.callbacks;

import android.content.Context;
import android.widget.CompoundButton;

import app.reader.SettingsViewModel;

public final class SettingsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int index;
    public final FontSettingsFragment fragment;

    public SettingsCheckedListener(FontSettingsFragment fragment, int i) {
        this.index = i;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Both the view model and the context are read from the fragment when the switch changes,
        // so they must already be set; onCreateView assigns them before attaching this listener.
        switch (this.index) {
            case 0:

                FontSettingsFragment fragment = this.fragment;
                SettingsViewModel settingsViewModel = fragment.settingsViewModel;
                Context context = fragment.context;
                settingsViewModel.landscapeFixed.setValue(isChecked);
                SettingsViewModel.saveSetting(context, "is_landscape_fixed", isChecked);
                return;
            default:

                FontSettingsFragment fragment2 = this.fragment;
                SettingsViewModel settingsViewModel2 = fragment2.settingsViewModel;
                Context context2 = fragment2.context;
                settingsViewModel2.translateOn.setValue(isChecked);
                SettingsViewModel.saveSetting(context2, "istranslateon", isChecked);
                return;
        }
    }
}
