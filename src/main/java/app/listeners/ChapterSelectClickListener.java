package app.listeners;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Verse;
import ir.melsarex.noor.common.utils.helpers.ArrayPickerDialog;
import ir.melsarex.noor.ui.hifz.ActivitySelectForHifz;

/**
 * Opens a picker over the activity's saved ayahs and writes the choice into the given TextView.
 */
public final class ChapterSelectClickListener implements View.OnClickListener {
    public final int mode;
    public final ActivitySelectForHifz activity;
    public final Verse[] chapters;
    public final TextView textView;

    /**
     * Mode 0 constructor; the four-argument constructor sets mode 1.
     */
    public ChapterSelectClickListener(ActivitySelectForHifz activity, Verse[] chapters, TextView textView) {
        this.mode = 0;
        this.activity = activity;
        this.chapters = chapters;
        this.textView = textView;
    }

    public ChapterSelectClickListener(ActivitySelectForHifz activity, Verse[] allChapters, Verse[] chapters, TextView textView) {
        this.mode = 1;
        this.activity = activity;
        this.chapters = chapters;
        this.textView = textView;
    }

    @Override
    public final void onClick(View view) {
        TextView textView = this.textView;
        Verse[] chapters = this.chapters;
        switch (this.mode) {
            // Both modes pick from chapterList. They differ only in the two numeric picker
            // arguments and the SlotTextCallback mode, which is 3 here and 2 in mode 1.
            case 0: {
                ActivitySelectForHifz activity = this.activity;
                new ArrayPickerDialog(activity, activity.chapterList, null, 2, 1,
                        new SlotTextCallback(chapters, textView, 3)).show();
                break;
            }
            case 1: {
                RecyclerView recyclerView = ActivitySelectForHifz.recyclerView;
                ActivitySelectForHifz activity = this.activity;
                new ArrayPickerDialog(activity, activity.chapterList, null, 1, 2,
                        new SlotTextCallback(chapters, textView, 2)).show();
                break;
            }
        }
    }
}
