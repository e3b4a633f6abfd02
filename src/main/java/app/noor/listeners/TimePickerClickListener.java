/*
 * Opens a 24-hour time picker for one of two notification times, starting at the current clock
 * time, and hands the result to SettingsTimeSetListener. Index 0 checks the exam checkbox and uses
 * listener kind 0; any other index checks the regular checkbox and uses kind 1, which
 * SettingsTimeSetListener handles in its default branch. If the matching checkbox is unchecked, no
 * picker opens and a toast is shown instead.
 */
package app.noor.listeners;

import android.app.TimePickerDialog;
import android.view.View;
import android.widget.TextView;

import app.ui.toast.FancyToast;
import ir.melsarex.noor.ui.main.ActivitySettings;

import java.util.Calendar;

public final class TimePickerClickListener implements View.OnClickListener {
    public final int index;
    public final ActivitySettings activity;
    /**
     * Passed through to SettingsTimeSetListener, which writes the chosen time into it.
     */
    public final TextView timeView;

    public TimePickerClickListener(ActivitySettings activity, TextView timeView, int index) {
        this.index = index;
        this.activity = activity;
        this.timeView = timeView;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0: {
                // Exam notification time picker
                if (activity.checkbx_ExamNotif.isChecked()) {
                    Calendar c = Calendar.getInstance();
                    // The picker starts at the current time, not the saved one; HOUR_OF_DAY gives
                    // 0 to 23, which matches the 24-hour flag passed below.
                    int currentHour = c.get(Calendar.HOUR_OF_DAY);
                    int currentMinute = c.get(Calendar.MINUTE);
                    TimePickerDialog tpd = new TimePickerDialog(activity,
                            new SettingsTimeSetListener(activity, timeView, 0),
                            currentHour, currentMinute, true);
                    tpd.setTitle("انتخاب زمان");
                    tpd.setMessage("ساعت و دقیقه");
                    tpd.show();
                } else {
                    FancyToast.makeStyledToast(activity,
                            "ابتدا اعلان را فعال نمایید.", 1, 2).show();
                }
                break;
            }

            default: {
                // Regular notification time picker
                if (activity.checkbx_notif.isChecked()) {
                    Calendar c = Calendar.getInstance();
                    int currentHour = c.get(Calendar.HOUR_OF_DAY);
                    int currentMinute = c.get(Calendar.MINUTE);
                    TimePickerDialog tpd = new TimePickerDialog(activity,
                            new SettingsTimeSetListener(activity, timeView, 1),
                            currentHour, currentMinute, true);
                    tpd.setTitle("انتخاب زمان");
                    tpd.setMessage("ساعت و دقیقه");
                    tpd.show();
                } else {
                    FancyToast.makeStyledToast(activity,
                            "ابتدا اعلان را فعال نمایید.", 1, 2).show();
                }
                break;
            }
        }
    }
}
