/*
 * Restores or clears the daily exam alarm after a boot or app update, using request and
 * notification id 101 and NewAlarmReceiver. The "hasexamnotif" preference, which defaults to
 * false, picks the branch: compute the next trigger from the stored hour and minute (18:00 if
 * unset) and register an inexact daily repeating alarm, or cancel the existing alarm and its
 * notification.
 */
package ir.melsarex.noor.helpers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import scheduling.ApiEndpoints;
import notifications.NotificationHelper;

public class NewsAlarmBootReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent != null && intent.getAction() != null) {
            String action = intent.getAction();
            if ("android.intent.action.BOOT_COMPLETED".equals(action) || 
                "android.intent.action.MY_PACKAGE_REPLACED".equals(action)) {
                Context applicationContext = context.getApplicationContext();
                if (applicationContext.getSharedPreferences("ir.melsarex.noor.notif.STORAGE", 0).getBoolean("hasexamnotif", false)) {
                    // The result is used as a wall-clock millisecond time, which RTC alarm type 0
                    // expects.
                    long triggerAtMillis = ApiEndpoints.nextTriggerTime(applicationContext.getSharedPreferences("ir.melsarex.noor.notif.STORAGE", 0).getInt("examnotifHour", 18), applicationContext.getSharedPreferences("ir.melsarex.noor.notif.STORAGE", 0).getInt("examnotifMin", 0));
                    AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
                    // 86400000 ms is one day. Setting an alarm again with an equal PendingIntent
                    // (code 101, same target) replaces the earlier schedule, so repeated boots do
                    // not stack alarms.
                    if (alarmManager != null) {
                        // RTC alarm repeating daily; FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE
                        alarmManager.setInexactRepeating(0, triggerAtMillis, 86400000L, PendingIntent.getBroadcast(context, 101, new Intent(context, NewAlarmReceiver.class), 201326592));
                    }
                } else {
                    AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
                    if (alarmManager != null) {
                        // FLAG_NO_CREATE | FLAG_IMMUTABLE: only look up an existing alarm
                        PendingIntent pi = PendingIntent.getBroadcast(context, 101, new Intent(context, NewAlarmReceiver.class), 603979776);
                        if (pi != null) {
                            alarmManager.cancel(pi);
                            pi.cancel();
                        }
                    }
                    // Id 101 is the same number as the alarm's request code.
                    new NotificationHelper(context).notificationManager.cancel(null, 101);
                }
            }
        }
    }
}
