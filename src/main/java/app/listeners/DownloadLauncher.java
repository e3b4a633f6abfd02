package app.listeners;

import android.view.View;
import android.widget.TextView;

import app.model.Verse;
import app.ui.toast.FancyToast;

import ir.melsarex.noor.common.utils.helpers.ArrayPickerDialog;
import ir.melsarex.noor.common.utils.helpers.SelectionListener;
import ir.melsarex.noor.ui.hifz.ActivitySelectForHifz;

/**
 * Opens the verse picker of ActivitySelectForHifz for one verse. With a start holder it picks the
 * end of a range, which may not come before the start; without one it picks a single verse.
 */
public final class DownloadLauncher implements View.OnClickListener, SelectionListener {
    public final ActivitySelectForHifz activity;
    public final Verse[] startVerse;
    public final Verse[] target;
    public final TextView label;

    public DownloadLauncher(ActivitySelectForHifz activity, Verse[] startVerse, Verse[] endVerse, TextView endLabel) {
        this.activity = activity;
        this.startVerse = startVerse;
        this.target = endVerse;
        this.label = endLabel;
    }

    public DownloadLauncher(ActivitySelectForHifz activity, Verse[] verse, TextView label) {
        this(activity, null, verse, label);
    }

    @Override
    public final void onClick(View view) {
        new ArrayPickerDialog(this.activity, this.activity.chapterList, null, 1, this.startVerse != null ? 2 : 1, this).show();
    }

    @Override
    public final void onResult(Verse verse) {
        if (this.startVerse != null && this.startVerse[0] != null && verse.id < this.startVerse[0].id) {
            FancyToast.makeStyledToast(this.activity, "آیه پایان نباید قبل از آیه شروع باشد", 1, 2).show();
            return;
        }
        this.target[0] = verse;
        this.label.setText(verse.sname + " آیه " + verse.shaye);
    }
}
