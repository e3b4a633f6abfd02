/*
 * Restores or clears the daily reminder alarm when the device finishes booting or the app package
 * is replaced, because alarms set through AlarmManager do not survive a reboot. The "hasnotif"
 * preference, which defaults to true, picks the branch: re-schedule at the stored hour and minute
 * (21:00 if unset), or cancel any pending alarm and remove the shown notification.
 */
package ir.melsarex.noor.helpers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import scheduling.ApiEndpoints;
import notifications.NotificationHelper;

public class AlarmBootReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // A null intent or action is ignored, and any other action falls through with no effect.
        if (intent != null && intent.getAction() != null) {
            String action = intent.getAction();
            if ("android.intent.action.BOOT_COMPLETED".equals(action) || 
                "android.intent.action.MY_PACKAGE_REPLACED".equals(action)) {
                Context applicationContext = context.getApplicationContext();
                if (applicationContext.getSharedPreferences("ir.melsarex.noor.notif.STORAGE", 0).getBoolean("hasnotif", true)) {
                    // Re-register the daily reminder after reboot or app update
                    ApiEndpoints.scheduleDailyReminder(applicationContext.getSharedPreferences("ir.melsarex.noor.notif.STORAGE", 0).getInt("notifHour", 21), applicationContext.getSharedPreferences("ir.melsarex.noor.notif.STORAGE", 0).getInt("notifMin", 0), context);
                } else {
                    AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
                    if (alarmManager != null) {
                        // FLAG_NO_CREATE | FLAG_IMMUTABLE: only look up an existing alarm
                        PendingIntent pi = PendingIntent.getBroadcast(context, 100, new Intent(context, AlarmReceiver.class), 603979776);
                        if (pi != null) {
                            alarmManager.cancel(pi);
                            pi.cancel();
                        }
                    }
                    // The null tag with id 100 removes only a notification posted without a tag.
                    new NotificationHelper(context).notificationManager.cancel(null, 100);
                }
            }
        }
    }
}
