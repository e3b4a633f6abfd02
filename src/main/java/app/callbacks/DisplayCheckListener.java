/*
 * Handles the two switches on the display settings screen. Tag 0 is the frame switch, which also
 * shows or hides the frame-type spinner; any other tag is the full-screen switch. Each change is
 * written both to DisplaySettingsViewModel's LiveData and to a preference, using the fragment's
 * stored context.
 */
package app.callbacks;

import app.reader.DisplaySettingsViewModel;

import android.content.Context;

import android.view.View;
import android.widget.CompoundButton;

public final class DisplayCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final DisplaySettingsFragment owner;

    public DisplayCheckListener(DisplaySettingsFragment fragment, int tag) {
        this.kind = tag;
        this.owner = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.kind) {
            // The frame-type spinner's visibility follows the switch, so a type can be picked only
            // while a frame is on; the value is saved under hasframe.
            case 0: {
                DisplaySettingsFragment displaySettingsFragment = this.owner;
                if (isChecked) {
                    displaySettingsFragment.borderTypeSpinner.setVisibility(View.VISIBLE);
                } else {
                    displaySettingsFragment.borderTypeSpinner.setVisibility(View.GONE);
                }
                DisplaySettingsViewModel viewModel = displaySettingsFragment.displayViewModel;
                Context context = displaySettingsFragment.prefs;
                viewModel.hasFrame.setValue(isChecked);
                DisplaySettingsViewModel.savePref(context, "hasframe", isChecked);
                return;
            }
            // Every tag other than 0 lands here and saves under isfullscreen.
            default: {
                DisplaySettingsFragment displaySettingsFragment = this.owner;
                DisplaySettingsViewModel viewModel = displaySettingsFragment.displayViewModel;
                Context context = displaySettingsFragment.prefs;
                viewModel.isFullscreen.setValue(isChecked);
                DisplaySettingsViewModel.savePref(context, "isfullscreen", isChecked);
                return;
            }
        }
    }
}
