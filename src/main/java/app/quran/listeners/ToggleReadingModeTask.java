/*
 * Runs on the UI thread, posted by PlaybackController.setControlsVisible. It swaps which group of
 * buttons the quran page shows: with reading true, the memorized and not-memorized buttons;
 * otherwise, the chain progress bar and the play and next-part buttons.
 */
package app.quran.listeners;

import android.view.View;
import ir.melsarex.noor.ui.quran.ActivityQuranPage;
import app.reader.AyaListViewModel;

import java.util.HashSet;

/** Switches between the memorized / not-memorized buttons and the chain controls. */
public final class ToggleReadingModeTask implements Runnable {

    public final PlaybackController owner;
    public final boolean reading;

    public ToggleReadingModeTask(final PlaybackController host, final boolean readingMode) {
        owner = host;
        reading = readingMode;
    }

    @Override
    public final void run() {
        final ActivityQuranPage p = owner.activity;
        if (this.reading) {
            // Hide the chain controls and show the memorized / not-memorized buttons
            p.chainProgressBar.setVisibility(View.GONE);
            p.chainPlayButton.setVisibility(View.GONE);
            p.chainNextPartButton.setVisibility(View.GONE);
            p.memorizedButton.setVisibility(View.VISIBLE);
            p.notMemorizedButton.setVisibility(View.VISIBLE);
        } else {
            // Switching to the chain controls clears the selection in both places. The activity's
            // set is emptied, and the view model receives a new empty set, so its observers are
            // notified.
            p.selectedSet.clear();
            p.chainProgressBar.setVisibility(View.VISIBLE);
            p.chainPlayButton.setVisibility(View.VISIBLE);
            p.chainNextPartButton.setVisibility(View.VISIBLE);
            p.memorizedButton.setVisibility(View.GONE);
            p.notMemorizedButton.setVisibility(View.GONE);
            final AyaListViewModel vm = p.viewModel;
            final HashSet empty = new HashSet();
            vm.selectedSet.setValue(empty);
        }
    }
}
