/*
 * Stores a time chosen in a notification time picker and refreshes that notification: kind 0
 * handles the exam notification and any other kind the regular one. Each branch writes the time
 * into timeLabel, saves hour and minute as separate ints in the notif STORAGE preferences, then
 * calls the activity's enable method. The pickers that create it are 24-hour, so hour arrives as 0
 * to 23 and minute as 0 to 59.
 */
package app.noor.listeners;


import android.app.TimePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;
import android.widget.TimePicker;

import ir.melsarex.noor.common.utils.helpers.PrefsManager;
import ir.melsarex.noor.ui.main.ActivitySettings;

import java.text.NumberFormat;

public final class SettingsTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final int kind;
    public final ActivitySettings activity;
    /**
     * The label on the settings screen that shows the chosen time; it is updated before anything
     * is saved.
     */
    public final TextView timeLabel;

    public SettingsTimeSetListener(ActivitySettings activity, TextView timeLabel, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.timeLabel = timeLabel;
    }

    @Override
    public final void onTimeSet(TimePicker view, int hour, int minute) {
        switch (kind) {
            case 0: {
                // Update exam notification time
                NumberFormat twoDigitFormat = activity.decFormatter;
                // The label is hour, a colon and minute, each formatted by activity.decFormatter,
                // so any padding or digit style comes from that formatter.
                timeLabel.setText(twoDigitFormat.format(hour) + ":" + twoDigitFormat.format(minute));
                PrefsManager prefs = activity.keysPrefManager;
                // The same file is fetched twice, once for the hour and once for the minute; each
                // fetch also points PrefsManager.preferences at it, and each value gets its own
                // apply.
                SharedPreferences hourPrefs = ((Context) prefs.context)
                        .getSharedPreferences("ir.melsarex.noor.notif.STORAGE", Context.MODE_PRIVATE);
                prefs.preferences = hourPrefs;
                hourPrefs.edit().putInt("examnotifHour", hour).apply();
                PrefsManager minutePrefsManager = activity.keysPrefManager;
                SharedPreferences minutePrefs = ((Context) minutePrefsManager.context)
                        .getSharedPreferences("ir.melsarex.noor.notif.STORAGE", Context.MODE_PRIVATE);
                minutePrefsManager.preferences = minutePrefs;
                SharedPreferences.Editor editor = minutePrefs.edit();
                editor.putInt("examnotifMin", minute);
                editor.apply();

                // Reschedule exam notification with new time
                activity.setExamNotificationEnabled(false);
                activity.setExamNotificationEnabled(true);
                break;
            }

            default: {
                // Update regular notification time
                NumberFormat twoDigitFormat = activity.decFormatter;
                timeLabel.setText(twoDigitFormat.format(hour) + ":" + twoDigitFormat.format(minute));
                PrefsManager prefs = activity.keysPrefManager;
                SharedPreferences hourPrefs = ((Context) prefs.context)
                        .getSharedPreferences("ir.melsarex.noor.notif.STORAGE", Context.MODE_PRIVATE);
                prefs.preferences = hourPrefs;
                hourPrefs.edit().putInt("notifHour", hour).apply();
                PrefsManager minutePrefsManager = activity.keysPrefManager;
                SharedPreferences minutePrefs = ((Context) minutePrefsManager.context)
                        .getSharedPreferences("ir.melsarex.noor.notif.STORAGE", Context.MODE_PRIVATE);
                minutePrefsManager.preferences = minutePrefs;
                SharedPreferences.Editor editor = minutePrefs.edit();
                editor.putInt("notifMin", minute);
                editor.apply();

                // Reschedule notification with new time
                activity.setNotificationEnabled(true);
                break;
            }
        }
    }
}
