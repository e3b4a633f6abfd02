/*
 * UI-thread task with two uses, chosen by kind. Kind 0 replaces the selection with the ids of the
 * given verses and publishes a new set to the view model. Any other kind lists the given segments
 * in a cancelable dialog, and the choice goes to ChainDialogClickListener kind 0. items holds
 * Verse objects for kind 0 and AyaSegment objects otherwise.
 */
package app.quran.listeners;

import android.app.AlertDialog;

import ir.melsarex.noor.ui.quran.ActivityQuranPage;
import app.model.AyaSegment;
import app.model.Verse;
import app.reader.AyaListViewModel;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Replaces the verse selection with the given verses, or shows a dialog to pick a segment for
 * renewed practice.
 */
public final class SectionPickerTask implements Runnable {

    public final int kind;
    public final PlaybackController owner;
    public final ArrayList items;

    public SectionPickerTask(final PlaybackController host, final ArrayList options, final int voice) {
        kind = voice;
        owner = host;
        items = options;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                final ActivityQuranPage activity = owner.activity;
                // The activity's own set is only cleared, while the view model gets a fresh set
                // built from the verse ids; repeated ids end up as a single entry.
                activity.selectedSet.clear();
                final HashSet set = new HashSet();
                final ArrayList list = this.items;
                for (final Object next : list) {
                    final Verse aya = (Verse) next;
                    set.add(aya.id);
                }
                final AyaListViewModel vm = activity.viewModel;
                vm.selectedSet.setValue(set);
                return;
            }
            default: {
                final PlaybackController p = owner;
                final ArrayList ayas = this.items;
                final int n = ayas.size();
                String[] array = new String[n];
                for (int i = 0; i < n; ++i) {
                    String t = ((AyaSegment) ayas.get(i)).text;
                    // Text longer than 50 characters is cut: a 70-character segment shows its
                    // first 50 characters followed by "...". Labels are numbered from 1, while the
                    // index passed to the click handler starts at 0.
                    if (t.length() > 50) {
                        t = t.substring(0, 50) + "...";
                    }
                    array[i] = "قطعه " + (i + 1) + ": " + t;
                }
                new AlertDialog.Builder(p.activity)
                        .setTitle("انتخاب قطعه جهت تمرین مجدد")
                        .setItems(array, new ChainDialogClickListener(p, 0))
                        .setCancelable(true)
                        .show();
                return;
            }
        }
    }
}
