/*
 * Turns the audio settings switches into audio view model state. The kind fixed at construction
 * picks the switch: 0 prepares playback and fills in a missing start and end verse, 1 toggles the
 * range section, 2 toggles translation, and any other kind toggles repetition with a pause length.
 * Kinds 2 and the default also persist their values through PlaybackViewModel.savePref.
 */
package app.callbacks;

import android.view.View;
import android.widget.CompoundButton;

import app.reader.PlaybackViewModel;

import java.util.List;

public final class ToggleCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final AudioSettingsFragment owner;

    public ToggleCheckListener(AudioSettingsFragment frag, int kind) {
        this.kind = kind;
        this.owner = frag;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        switch (kind) {
            case 0:
                AudioSettingsFragment f = owner;
                f.audioViewModel.isPlaying.setValue(checked);
                // When a start verse is missing, the reader's current verse is used and shown;
                // when one already exists, hasNext is set and the verse is handed to hostCallback
                // instead.
                if (checked) {
                    if (f.audioViewModel.startAya.getValue() == null) {
                        f.audioViewModel.startAya.setValue(
                                f.readerViewModel.getCurrentAya().getValue());
                        f.startAyeText.setText(AudioSettingsFragment.describeAye(
                                f.audioViewModel.startAya.getValue()));
                    } else {
                        f.readerViewModel.setHasNext(true);
                        f.hostCallback.onResult(f.audioViewModel.startAya.getValue());
                    }
                    // The end value is derived from the start verse and the selected verse list
                    // only when none has been set, so a range the user already chose is kept.
                    if (f.audioViewModel.ayaTotal.getValue() == null) {
                        f.audioViewModel.ayaTotal.setValue(AudioSettingsFragment.findRangeStart(
                                f.audioViewModel.startAya.getValue(),
                                (List) f.readerViewModel.selectedAyaList.getValue()));
                        f.endAyeText.setText(AudioSettingsFragment.describeAye(
                                f.audioViewModel.ayaTotal.getValue()));
                    }
                }
                return;
            case 1:
                AudioSettingsFragment f2 = owner;
                f2.audioViewModel.isPlaying.setValue(checked);
                f2.setRangeVisibility(checked);
                return;
            case 2:
                AudioSettingsFragment f3 = owner;
                f3.audioViewModel.translateOn.setValue(checked);
                // The translation flag is saved as well as being set on the view model, so it
                // persists beyond this view model.
                PlaybackViewModel.savePref(f3.context, "is_translate_on", checked);
                f3.translationSpinner.setVisibility(
                        checked ? View.VISIBLE : View.GONE);
                return;
            default:
                AudioSettingsFragment f4 = owner;
                f4.secondsText.setVisibility(
                        checked ? View.VISIBLE : View.GONE);
                f4.pauseSpinner.setVisibility(
                        checked ? View.VISIBLE : View.GONE);
                f4.audioViewModel.isRepeating.setValue(checked);
                // Switching repetition off resets the pause to 0 in both the view model and the
                // saved preference.
                if (!checked) {
                    f4.audioViewModel.pauseDuration.setValue(0);
                    PlaybackViewModel.savePref(f4.context, "pause_duration", 0);
                    return;
                }
                // The first spinner entry is stored as -1
                int pos = f4.pauseSpinner.getSelectedItemPosition();
                // For example, position 0 is saved as -1 and position 3 as 3, which keeps the
                // first entry distinct from the 0 written when repetition is off.
                if (pos == 0) pos = -1;
                f4.audioViewModel.pauseDuration.setValue(pos);
                PlaybackViewModel.savePref(f4.context, "pause_duration", pos);
        }
    }
}
