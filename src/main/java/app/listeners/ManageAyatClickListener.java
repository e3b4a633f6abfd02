/*
 * Click listener that opens an ArrayPickerDialog over the activity's allAyat list and passes the
 * choice to a SlotTextCallback, which receives the stored Verse array and label. The constructor
 * used fixes the mode: the four-argument form sets mode 0 and the three-argument form sets mode 1.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import ir.melsarex.noor.common.utils.helpers.ArrayPickerDialog;
import ir.melsarex.noor.ui.hifz.ActivityManageAyat;

import app.model.Verse;

/**
 * Opens the ayah picker for one bound of the managed range.
 */
public final class ManageAyatClickListener implements View.OnClickListener {

    public final int mode;
    public final ActivityManageAyat activity;

    public final Verse[] ayahs;
    public final TextView label;

    public ManageAyatClickListener(ActivityManageAyat activity, Verse[] ayahs, Verse[] ayahs2, TextView txtAyaFrom) {
        super();
        this.mode = 0;
        this.activity = activity;
        this.ayahs = ayahs2;
        this.label = txtAyaFrom;
    }

    public ManageAyatClickListener(ActivityManageAyat activity, Verse[] ayahs, TextView txtAyaTo) {
        super();
        this.mode = 1;
        this.activity = activity;
        this.ayahs = ayahs;
        this.label = txtAyaTo;
    }

    @Override
    public final void onClick(View v) {
        // Mode 0 passes 1 and 2 to the picker and slot 1 to the callback. Every other mode swaps
        // these to 2 and 1 and uses slot 0.
        switch (mode) {
            case 0: {
                new ArrayPickerDialog(activity, activity.allAyat,
                        null, 1, 2,
                        new SlotTextCallback(ayahs, label, 1)).show();

                break;
            }
            default: {

                new ArrayPickerDialog(activity, activity.allAyat,
                        null, 2, 1,
                        new SlotTextCallback(ayahs, label, 0)).show();
                break;
            }
        }

    }

}
