/*
 * Handles item selection for the three display settings spinners, chosen by tag: 0 for animation
 * speed, 1 for verse display mode, and anything else for frame type. Each branch reads the owning
 * DisplaySettingsFragment's view model and context. Speed and frame type are set in LiveData and
 * saved under a named preference, while display mode is handed to setDisplayMode.
 */
package app.callbacks;

import app.model.VerseFilter;
import app.reader.AnimationSpeed;
import app.reader.DisplaySettingsViewModel;

import android.content.Context;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

public final class DisplaySpinnerListener implements AdapterView.OnItemSelectedListener {
    public final int position;
    public final DisplaySettingsFragment owner;

    public DisplaySpinnerListener(DisplaySettingsFragment fragment, int tag) {
        this.position = tag;
        this.owner = fragment;
    }

    private final void onNoSpeedSelected(AdapterView<?> adapterView) {
    }

    private final void onNoDisplayModeSelected(AdapterView<?> adapterView) {
    }

    private final void onNoFrameTypeSelected(AdapterView<?> adapterView) {
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int itemPosition, long rowId) {
        switch (this.position) {
            case 0: {
                String selectedLabel = (String) adapterView.getItemAtPosition(itemPosition);
                DisplaySettingsFragment displaySettingsFragment = this.owner;
                DisplaySettingsViewModel displaySettingsViewModel = displaySettingsFragment.displayViewModel;
                Context context = displaySettingsFragment.requireContext();
                AnimationSpeed[] speeds = AnimationSpeed.values();
                int count = speeds.length;
                int index = 0;
                AnimationSpeed animationSpeed;
                // Linear search for the AnimationSpeed whose label equals the selected text, using
                // FAST if none matches. The preference stores durationMs, not the enum or the
                // position.
                while (true) {
                    if (index >= count) {
                        animationSpeed = AnimationSpeed.FAST;
                        break;
                    }
                    animationSpeed = speeds[index];
                    if (animationSpeed.label.equals(selectedLabel)) {
                        break;
                    }
                    index++;
                }
                displaySettingsViewModel.animationSpeed.setValue(animationSpeed);
                DisplaySettingsViewModel.savePref(context, "animation_speed", animationSpeed.durationMs);
                return;
            }
            case 1: {
                DisplaySettingsFragment displaySettingsFragment = this.owner;
                // The position indexes displayModes directly, which works because the adapter's
                // labels were built from that array in the same order; the current page type is
                // passed along with the mode.
                VerseFilter verseFilter = displaySettingsFragment.displayModes[itemPosition];
                Log.d("FadeMove", "Spinner selected: " + verseFilter);
                displaySettingsFragment.displayViewModel.setDisplayMode(verseFilter, displaySettingsFragment.prefs, displaySettingsFragment.readerViewModel.ayaTextVisible.getValue());
                return;
            }
            default: {
                DisplaySettingsFragment displaySettingsFragment = this.owner;
                DisplaySettingsViewModel viewModel = displaySettingsFragment.displayViewModel;
                Context context = displaySettingsFragment.prefs;
                // The spinner position itself is the stored frame type, saved under
                // page_frame_type.
                viewModel.frameType.setValue(itemPosition);
                DisplaySettingsViewModel.savePref(context, "page_frame_type", itemPosition);
                return;
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
        // The empty switch does nothing for any tag, so clearing a selection keeps every stored
        // setting.
        switch (this.position) {
        }
    }
}
