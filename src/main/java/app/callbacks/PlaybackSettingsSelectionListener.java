/*
 * Handles spinner selections on the audio settings screen. Mode 0 sets and saves a pause duration,
 * and any other mode sets a translator taken from the screen's translation list at the selected
 * position.
 */
package app.callbacks;

import app.model.ChapterRef;

import app.reader.PlaybackViewModel;

import android.view.View;
import android.widget.AdapterView;

public final class PlaybackSettingsSelectionListener implements AdapterView.OnItemSelectedListener {

    public final int mode;
    public final AudioSettingsFragment screen;

    public PlaybackSettingsSelectionListener(AudioSettingsFragment screen, int mode) {
        this.mode = mode;
        this.screen = screen;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        switch (mode) {
            case 0:
                // Position 0 maps to -1, and every other position maps to itself: position 3
                // stores 3 and position 0 stores -1.
                Integer duration = position == 0 ? -1 : position;
                screen.audioViewModel.pauseDuration.setValue(duration);
                PlaybackViewModel.savePref(screen.context, "pause_duration", duration);
                break;
            default:
                // The translation list must be in the same order as the spinner items, and its
                // elements must be ChapterRef, or the cast fails.
                screen.audioViewModel.setTranslator((ChapterRef) screen.translationList.get(position), screen.context);
                break;
        }
    }

    /**
     * No mode reacts, so the last applied values remain.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        switch (mode) {
            default: break;
            case 0: break;
            case 1: break;
        }
    }
}
