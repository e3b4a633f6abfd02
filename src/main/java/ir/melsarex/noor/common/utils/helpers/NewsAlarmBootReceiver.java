/*
 * Restores or clears the daily reminder alarm after the device boots or this app is replaced,
 * since AlarmManager alarms do not survive a reboot. If the stored flag is on, it schedules an
 * inexact daily alarm at the stored hour and minute. Otherwise it cancels any matching alarm and
 * removes its notification.
 */
package ir.melsarex.noor.common.utils.helpers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationManagerCompat;

public class NewsAlarmBootReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent != null && intent.getAction() != null) {
            String action = intent.getAction();
            if ("android.intent.action.BOOT_COMPLETED".equals(action) || "android.intent.action.MY_PACKAGE_REPLACED".equals(action)) {
                Context applicationContext = context.getApplicationContext();
                // All settings come from one private preferences file; the hour defaults to 18 and
                // the minute to 0 when unset.
                if (applicationContext.getSharedPreferences("ir.melsarex.noor.notif.STORAGE", Context.MODE_PRIVATE).getBoolean("hasexamnotif", false)) {
                    long nextAlarmTime = HifzHelpers.nextAlarmTimeMillis(applicationContext.getSharedPreferences("ir.melsarex.noor.notif.STORAGE", Context.MODE_PRIVATE).getInt("examnotifHour", 18), applicationContext.getSharedPreferences("ir.melsarex.noor.notif.STORAGE", Context.MODE_PRIVATE).getInt("examnotifMin", 0));
                    AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
                    if (alarmManager != null) {
                        // Request code 101 with an intent for NewAlarmReceiver identifies this
                        // PendingIntent, and the cancel path below looks it up with the same pair;
                        // FLAG_UPDATE_CURRENT reuses an existing one.
                        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, nextAlarmTime, AlarmManager.INTERVAL_DAY, PendingIntent.getBroadcast(context, 101, new Intent(context, NewAlarmReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
                    }
                } else {
                    AlarmManager alarmManager2 = (AlarmManager) context.getSystemService("alarm");
                    if (alarmManager2 != null) {
                        // FLAG_NO_CREATE returns null when no matching PendingIntent exists, so
                        // nothing is created just to be cancelled.
                        PendingIntent broadcast = PendingIntent.getBroadcast(context, 101, new Intent(context, NewAlarmReceiver.class), PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
                        if (broadcast != null) {
                            alarmManager2.cancel(broadcast);
                            broadcast.cancel();
                        }
                    }
                    // Also removes any posted notification with id 101 and no tag.
                    NotificationManagerCompat.from(context).cancel((String) null, 101);
                }
            }
        }
    }
}
