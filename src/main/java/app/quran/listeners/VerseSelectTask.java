/*
 * UI-thread task whose kind chooses between playing a verse and marking it. Kind 0 sets hasNext to
 * true and plays the verse. Any other kind, posted by PlaybackController.clearSelectedVerse, adds
 * the verse id to the activity's selected set and removes it from the view model's selection. It
 * then asks each page fragment to restore that verse's line.
 */
package app.quran.listeners;

import ir.melsarex.noor.ui.quran.ActivityQuranPage;
import app.model.Verse;
import app.reader.AyaListViewModel;

import java.util.HashSet;
import java.util.List;

/** Plays a verse, or adds it to the selection and refreshes its line on the page fragments. */
public final class VerseSelectTask implements Runnable {

    public final int kind;
    public final Verse verse;
    public final PlaybackController owner;

    public VerseSelectTask(final PlaybackController host, final Verse subject, final int action) {
        kind = action;
        owner = host;
        verse = subject;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                final ActivityQuranPage activity = owner.activity;
                final AyaListViewModel vm = activity.viewModel;
                vm.setHasNext(java.lang.Boolean.TRUE);
                activity.playAye(verse);
                return;
            }
            default: {
                final ActivityQuranPage activity = owner.activity;
                final HashSet set = activity.selectedSet;
                final Verse aya = verse;
                set.add(aya.id);
                final AyaListViewModel vm = activity.viewModel;
                vm.removeSelection(aya.id);
                final List fragments = activity.getSupportFragmentManager().getFragments();
                for (final Object next : fragments) {
                    // Only PageFragment instances redraw the line; other fragments in the manager
                    // are skipped.
                    if (next instanceof PageFragment) {
                        final PageFragment page = (PageFragment) next;
                        page.restoreLine(aya.id);
                    }
                }
                return;
            }
        }
    }
}
