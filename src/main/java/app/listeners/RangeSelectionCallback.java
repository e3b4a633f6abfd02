/*
 * Takes a verse chosen in a picker and stores it as the start of a range, using one-element arrays
 * shared with whoever built the dialog. After storing the start, it clears any end already chosen
 * whose id is now lower, so the start id never ends up greater than the end id. Both modes behave
 * the same way.
 */
package app.listeners;

import app.model.Verse;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.melsarex.noor.common.utils.helpers.SelectionListener;
import ir.melsarex.noor.ui.hifz.ActivityManageAyat;
import ir.melsarex.noor.ui.hifz.ActivitySelectForHifz;

public final class RangeSelectionCallback implements SelectionListener {
    public final int mode;
    public final Verse[] startVerse;
    public final TextView startLabel;
    public final Verse[] endVerse;
    public final TextView endLabel;

    public RangeSelectionCallback(Verse[] startVerses, TextView startText, Verse[] endVerses, TextView endText, int mode) {
        this.mode = mode;
        this.startVerse = startVerses;
        this.startLabel = startText;
        this.endVerse = endVerses;
        this.endLabel = endText;
    }

    @Override
    public final void onResult(Verse verse) {
        int mode = this.mode;
        TextView endText = this.endLabel;
        Verse[] endVerses = this.endVerse;
        TextView startText = this.startLabel;
        Verse[] startVerses = this.startVerse;
        switch (mode) {
            case 0:
                int defaultMode = ActivityManageAyat.defaultMode;
                // verse must not be null, since its fields are read right away to build the label.
                startVerses[0] = verse;
                startText.setText(verse.sname + " آیه " + verse.shaye);

                // آیه پایان قبل از آیه شروع نباشد
                if (endVerses[0] != null && startVerses[0].id > endVerses[0].id) {
                    endVerses[0] = null;
                    endText.setText("انتخاب آیه پایان...");
                }
                break;
            default:
                RecyclerView recyclerView = ActivitySelectForHifz.recyclerView;
                startVerses[0] = verse;
                startText.setText(verse.sname + " آیه " + verse.shaye);

                // Same ordering rule as in mode 0: an end that now comes before the new start is
                // dropped and its label reset.
                if (endVerses[0] != null && startVerses[0].id > endVerses[0].id) {
                    endVerses[0] = null;
                    endText.setText("انتخاب آیه پایان...");
                }
                break;
        }
    }
}
