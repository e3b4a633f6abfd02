/*
 * Applies a verse picked in a spinner dialog as the start or the end of the audio playback range.
 * A pick that would put the start after the current end, or the end before the current start, is
 * rejected with a toast and changes neither. The picked spinner position is read from element 0 of
 * one-element int arrays at click time, so whatever fills those arrays must have run first.
 * Whether the pick is accepted or rejected, the current verse id and playback position are reset
 * to zero and the dialog is dismissed.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.widget.Toast;

import app.adapters.NumberedSpinnerAdapter;
import app.model.Verse;

public final class AyahRangeClickListener implements DialogInterface.OnClickListener {

    public final AudioSettingsFragment screen;
    public final boolean isStart;
    public final NumberedSpinnerAdapter ayahs;
    /**
     * Element 0 holds the spinner position of the start pick. An array is used so that another
     * object can write the position after this listener is built.
     */
    public final int[] startIndex;
    public final int[] endIndex;

    public AyahRangeClickListener(AudioSettingsFragment screen, boolean isStart,
            NumberedSpinnerAdapter ayahs, int[] startIndex, int[] endIndex) {
        this.screen = screen;
        this.isStart = isStart;
        this.ayahs = ayahs;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (isStart) {
            // Ids are compared, and equal ids pass, so a one-verse range is allowed: an end id of
            // 12 with a picked start id of 12 is accepted.
            if (screen.audioViewModel.ayaTotal.getValue().id < ayahs.getItemAt(startIndex[0]).id) {
                Toast.makeText(screen.context, "آیه شروع باید قبل از آیه ی پایان باشد", Toast.LENGTH_LONG).show();
            } else {
                Verse start = ayahs.getItemAt(startIndex[0]);
                screen.audioViewModel.startAya.setValue(start);
                screen.readerViewModel.setHasNext(Boolean.TRUE);
                if (screen.hostCallback != null) {
                    screen.hostCallback.onResult(start);
                }
                screen.startAyeText.setText(AudioSettingsFragment.describeAye(screen.audioViewModel.startAya.getValue()));
            }
        } else {
            // The same rule is checked from the other side: a start id of 20 with a picked end id
            // of 19 is rejected.
            if (screen.audioViewModel.startAya.getValue().id > ayahs.getItemAt(endIndex[0]).id) {
                Toast.makeText(screen.context, "آیه پایان باید بعد از آیه ی شروع باشد", Toast.LENGTH_LONG).show();
            } else {
                screen.audioViewModel.ayaTotal.setValue(ayahs.getItemAt(endIndex[0]));
                screen.endAyeText.setText(AudioSettingsFragment.describeAye(screen.audioViewModel.ayaTotal.getValue()));
            }
        }
        // This runs after both branches, including a rejected pick, so even a refused change
        // restarts from verse id 0 and position 0.
        screen.audioViewModel.setAyaId(0);
        screen.audioViewModel.playbackPosition.setValue(0);
        dialogInterface.dismiss();
    }
}
