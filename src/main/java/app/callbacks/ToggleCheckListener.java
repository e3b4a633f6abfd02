package app.callbacks;

import android.view.View;
import android.widget.CompoundButton;

import app.model.Verse;
import app.reader.PlaybackViewModel;

import java.util.List;

/**
 * One listener for four switches, chosen by kind: 0 and 1 drive isPlaying, 2 the translation
 * toggle, any other value the repeat-with-pause toggle.
 */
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
                f.audioViewModel.isPlaying.h(checked);
                if (checked) {
                    // Turning on with no start verse seeds it from the reader's current verse; an
                    // existing start instead activates the range and reports it through
                    // hostCallback.
                    if (f.audioViewModel.startAye.d() == null) {
                        f.audioViewModel.startAye.h(
                                (Verse) f.readerViewModel.getCurrentVerse().d());
                        f.startAyeText.setText(AudioSettingsFragment.describeAye(
                                (Verse) f.audioViewModel.startAye.d()));
                    } else {
                        f.readerViewModel.setRangeActive(true);
                        f.hostCallback.onVerseSelected((Verse) f.audioViewModel.startAye.d());
                    }
                    // The end verse is filled only when empty and is derived from the start verse
                    // and the loaded verse list. This runs after the start verse is seeded.
                    if (f.audioViewModel.ayaTotal.d() == null) {
                        f.audioViewModel.ayaTotal.h(AudioSettingsFragment.findRangeStart(
                                (Verse) f.audioViewModel.startAye.d(),
                                (List) f.readerViewModel.verses.d()));
                        f.endAyeText.setText(AudioSettingsFragment.describeAye(
                                (Verse) f.audioViewModel.ayaTotal.d()));
                    }
                }
                return;
            case 1:
                AudioSettingsFragment f2 = owner;
                f2.audioViewModel.isPlaying.h(checked);
                f2.setRangeVisibility(checked);
                return;
            case 2:
                AudioSettingsFragment f3 = owner;
                f3.audioViewModel.isTranslateOn.h(checked);
                // The flag is also written with savePref under "is_translate_on".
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
                f4.audioViewModel.isRepeating.h(checked);
                // Switching repeat off stores a pause of 0, both in the view model and with
                // savePref.
                if (!checked) {
                    f4.audioViewModel.pauseDuration.h(0);
                    PlaybackViewModel.savePref(f4.context, "pause_duration", 0);
                    return;
                }
                // The first spinner entry is stored as -1
                int pos = f4.pauseSpinner.getSelectedItemPosition();
                // Position 0 becomes -1, so a stored 0 only ever means repeat off; positions 1 and
                // up are stored unchanged.
                if (pos == 0) pos = -1;
                f4.audioViewModel.pauseDuration.h(pos);
                PlaybackViewModel.savePref(f4.context, "pause_duration", pos);
        }
    }
}
