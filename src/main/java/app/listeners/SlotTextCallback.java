/*
 * Stores a picked verse in slot 0 of a holder array shared with the code that created this
 * callback, and shows it on a label as sname, the word آیه, then shaye.
 */
package app.listeners;

import app.model.Verse;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.melsarex.noor.common.utils.helpers.SelectionListener;
import ir.melsarex.noor.ui.hifz.ActivityManageAyat;
import ir.melsarex.noor.ui.hifz.ActivitySelectForHifz;

public final class SlotTextCallback implements SelectionListener {
    public final int mode;
    public final Verse[] selectedVerse;
    public final TextView label;

    public SlotTextCallback(Verse[] verseArr, TextView textView, int mode) {
        this.mode = mode;
        this.selectedVerse = verseArr;
        this.label = textView;
    }

    @Override
    public final void onResult(Verse verse) {
        int mode = this.mode;
        TextView textView = this.label;
        Verse[] verseArr = this.selectedVerse;
        switch (mode) {
            case 0:
                int defaultMode1 = ActivityManageAyat.defaultMode;
                // Writing into the caller's array instead of a field lets any code holding the
                // same array read the choice after this callback returns.
                verseArr[0] = verse;
                textView.setText(verse.sname + " آیه " + verse.shaye);
                break;
            case 1:
                int defaultMode2 = ActivityManageAyat.defaultMode;
                verseArr[0] = verse;
                textView.setText(verse.sname + " آیه " + verse.shaye);
                break;
            case 2:
                RecyclerView recyclerView1 = ActivitySelectForHifz.recyclerView;
                verseArr[0] = verse;
                textView.setText(verse.sname + " آیه " + verse.shaye);
                break;
            default:
                RecyclerView recyclerView2 = ActivitySelectForHifz.recyclerView;
                verseArr[0] = verse;
                textView.setText(verse.sname + " آیه " + verse.shaye);
                break;
        }
    }
}
