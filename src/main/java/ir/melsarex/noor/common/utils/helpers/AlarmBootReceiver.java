/*
 * Restores or clears the daily reminder after the device boots or this app's package is replaced.
 * Alarms set through AlarmManager are cleared on reboot. If reminders are enabled (true when never
 * set), the reminder is rescheduled at the stored hour and minute, 21:00 by default. Otherwise any
 * pending reminder alarm is cancelled and the reminder notification is removed.
 */
package ir.melsarex.noor.common.utils.helpers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationManagerCompat;

public class AlarmBootReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent != null && intent.getAction() != null) {
            String action = intent.getAction();
            if ("android.intent.action.BOOT_COMPLETED".equals(action) || "android.intent.action.MY_PACKAGE_REPLACED".equals(action)) {
                Context applicationContext = context.getApplicationContext();
                if (applicationContext.getSharedPreferences("ir.melsarex.noor.notif.STORAGE", Context.MODE_PRIVATE).getBoolean("hasnotif", true)) {
                    HifzHelpers.scheduleDailyAlarm(applicationContext.getSharedPreferences("ir.melsarex.noor.notif.STORAGE", Context.MODE_PRIVATE).getInt("notifHour", 21), applicationContext.getSharedPreferences("ir.melsarex.noor.notif.STORAGE", Context.MODE_PRIVATE).getInt("notifMin", 0), context);
                    return;
                }
                AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
                if (alarmManager != null) {
                    // FLAG_NO_CREATE returns the existing PendingIntent for request code 100 and
                    // AlarmReceiver, or null if there is none, so nothing is created just to be
                    // cancelled. Both the alarm and the PendingIntent are then cancelled.
                    PendingIntent broadcast = PendingIntent.getBroadcast(context, 100, new Intent(context, AlarmReceiver.class), PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
                    if (broadcast != null) {
                        alarmManager.cancel(broadcast);
                        broadcast.cancel();
                    }
                }
                // Id 100 matches the id AlarmReceiver posts its notification with.
                NotificationManagerCompat.from(context).cancel(null, 100);
            }
        }
    }
}
