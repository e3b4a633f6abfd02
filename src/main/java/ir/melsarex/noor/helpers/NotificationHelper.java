/*
 * Schedules and cancels two independent daily wake-up alarms, each sending a broadcast to its own
 * receiver class, and switches the matching boot receivers on and off. Request codes 100 and 101
 * and the receiver classes keep the two alarms apart. Cancelling must rebuild the PendingIntent
 * with the same code and receiver so the system matches the scheduled alarm. Scheduling again with
 * the same code replaces the earlier alarm, and the static manager and intent fields are simply
 * overwritten on each call.
 */
package ir.melsarex.noor.helpers;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.Calendar;

public class NotificationHelper  {
    /**
     * Request code of the first alarm's PendingIntent; it must stay different from
     * ALARM_TYPE_RTCNewAzmoom, or the two alarms would replace each other.
     */
    public static int ALARM_TYPE_RTCMoroor = 100;
    private static AlarmManager alarmManagerRTCMoroor;
    private static PendingIntent alarmIntentRTCMoroor;

    public static int ALARM_TYPE_RTCNewAzmoom = 101;
    private static AlarmManager alarmManagerRTCNewAzmoom;
    private static PendingIntent alarmIntentRTCNewAzmoom;


    // RTC
    public static void MoroorRepeatingRTCNotification(Context context, int hOUR, int mINUTE) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Uses today's date at the given hour and minute. If that time has passed, the first alarm
        // fires the next day and then repeats roughly daily.
        calendar.set(Calendar.HOUR_OF_DAY, hOUR);
        calendar.set(Calendar.MINUTE, mINUTE);
        calendar.set(Calendar.SECOND, 0);
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }

        Intent intent = new Intent(context, AlarmReceiver.class);
        // Android 12 and later require a mutability flag; the intent carries no extras to fill in,
        // so an immutable one is enough.
        alarmIntentRTCMoroor = PendingIntent.getBroadcast(context, ALARM_TYPE_RTCMoroor, intent, PendingIntent.FLAG_IMMUTABLE);
        alarmManagerRTCMoroor = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP fires at wall-clock time even while the device sleeps; with inexact repeating
        // the system may batch deliveries, so an alarm can arrive after the set minute.
        alarmManagerRTCMoroor.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, alarmIntentRTCMoroor);

    }

    public static void cancelAlarmRTCMoroor(Context context) {
        // The alarm is found again by its request code and intent, so one set before a restart or
        // by the boot receiver is cancelled too.
        alarmIntentRTCMoroor = PendingIntent.getBroadcast(context, ALARM_TYPE_RTCMoroor, new Intent(context, AlarmReceiver.class), PendingIntent.FLAG_IMMUTABLE);
        alarmManagerRTCMoroor = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManagerRTCMoroor != null) {
            alarmManagerRTCMoroor.cancel(alarmIntentRTCMoroor);
        }

    }


    /**
     * Same scheduling as MoroorRepeatingRTCNotification, aimed at NewAlarmReceiver under code 101.
     * Example: called at 21:30 with 20 and 0, today's 20:00 has passed, so the first alarm is set
     * for 20:00 tomorrow.
     */
    public static void NewAzmoonRepeatingRTCNotification(Context context, int hOUR, int mINUTE) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, hOUR);
        calendar.set(Calendar.MINUTE, mINUTE);
        calendar.set(Calendar.SECOND, 0);
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }

        Intent intent = new Intent(context, NewAlarmReceiver.class);
        alarmIntentRTCNewAzmoom = PendingIntent.getBroadcast(context, ALARM_TYPE_RTCNewAzmoom, intent, PendingIntent.FLAG_IMMUTABLE);
        alarmManagerRTCNewAzmoom = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManagerRTCNewAzmoom.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, alarmIntentRTCNewAzmoom);

    }

    public static void cancelAlarmRTCNewAzmoom(Context context) {
        // Rebuilt with code 101 and NewAlarmReceiver, the same pair used when scheduling, so
        // cancel matches that alarm.
        alarmIntentRTCNewAzmoom = PendingIntent.getBroadcast(context, ALARM_TYPE_RTCNewAzmoom, new Intent(context, NewAlarmReceiver.class), PendingIntent.FLAG_IMMUTABLE);
        alarmManagerRTCNewAzmoom = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManagerRTCNewAzmoom != null) {
            alarmManagerRTCNewAzmoom.cancel(alarmIntentRTCNewAzmoom);
        }

    }


    public static NotificationManager getNotificationManager(Context context) {
        return (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static void enableBootReceiverMoroor(Context context) {
        ComponentName receiver = new ComponentName(context, AlarmBootReceiver.class);
        PackageManager pm = context.getPackageManager();
        // The system drops all alarms on reboot, so this receiver must be enabled to get the boot
        // broadcast; DONT_KILL_APP keeps the running app alive while the component state changes.
        pm.setComponentEnabledSetting(receiver,PackageManager.COMPONENT_ENABLED_STATE_ENABLED,PackageManager.DONT_KILL_APP);
    }

    public static void disableBootReceiverMoroor(Context context) {
        ComponentName receiver = new ComponentName(context, AlarmBootReceiver.class);
        PackageManager pm = context.getPackageManager();
        // The disabled state persists across app restarts until enableBootReceiverMoroor is called
        // again.
        pm.setComponentEnabledSetting(receiver,PackageManager.COMPONENT_ENABLED_STATE_DISABLED,PackageManager.DONT_KILL_APP);
    }


    public static void enableBootReceiverNewAzmoon(Context context) {
        // Same switch for the second alarm's boot receiver, NewsAlarmBootReceiver.
        ComponentName receiver = new ComponentName(context, NewsAlarmBootReceiver.class);
        PackageManager pm = context.getPackageManager();
        pm.setComponentEnabledSetting(receiver,PackageManager.COMPONENT_ENABLED_STATE_ENABLED,PackageManager.DONT_KILL_APP);
    }

    public static void disableBootReceiverNewAzmoon(Context context) {
        ComponentName receiver = new ComponentName(context, NewsAlarmBootReceiver.class);
        PackageManager pm = context.getPackageManager();
        pm.setComponentEnabledSetting(receiver,PackageManager.COMPONENT_ENABLED_STATE_DISABLED,PackageManager.DONT_KILL_APP);
    }

}
