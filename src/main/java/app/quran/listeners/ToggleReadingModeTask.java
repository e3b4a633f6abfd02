package app.quran.listeners;

import ir.melsarex.noor.ui.quran.ActivityQuranPage;
import app.reader.AyaListViewModel;

import java.util.HashSet;

/** Switches between the memorized / not-memorized buttons and the chain controls. */
public final class ToggleReadingModeTask implements Runnable {

    public final PlaybackController owner;
    public final boolean reading;

    /**
     * true shows the memorized / not-memorized buttons. false shows the chain controls and empties
     * the selection.
     */
    public ToggleReadingModeTask(final PlaybackController host, final boolean readingMode) {
        owner = host;
        reading = readingMode;
    }

    @Override
    public final void run() {
        final ActivityQuranPage p = owner.activity;
        if (this.reading) {
            // Hide the chain controls and show the memorized / not-memorized buttons
            p.chainProgressBar.setVisibility(8);
            p.chainPlayButton.setVisibility(8);
            p.chainNextPartButton.setVisibility(8);
            p.memorizedButton.setVisibility(0);
            p.notMemorizedButton.setVisibility(0);
        } else {
            // Both the activity's set and the view model's set are emptied, so no verse stays
            // marked while the chain controls are shown.
            p.selectedSet.clear();
            p.chainProgressBar.setVisibility(0);
            p.chainPlayButton.setVisibility(0);
            p.chainNextPartButton.setVisibility(0);
            p.memorizedButton.setVisibility(8);
            p.notMemorizedButton.setVisibility(8);
            final AyaListViewModel vm = p.viewModel;
            final HashSet empty = new HashSet();
            vm.selectedSet.setValue(empty);
        }
    }
}
