/*
 * Handles the daily reminder alarm. It counts rows whose NextDate is at or before now and, if
 * there are any, posts a notification that opens the review list. Dates are compared as strings in
 * the helper's dateTimeFormat, so stored NextDate values must use that same format to order
 * correctly. No notification is posted when the count is zero or the query fails.
 */
package ir.melsarex.noor.common.utils.helpers;

import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import ir.melsarex.noor.R;
import ir.melsarex.noor.ui.hifz.ActivityHifzList;

import java.util.Date;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        HefzDatabaseHelper hefzDatabaseHelper = HefzDatabaseHelper.instance;
        // The content database is prepared before the shared helper is opened for writing.
        HifzHelpers.ensureContentDatabase(context);
        String[] queryArgs = new String[1];
        HefzDatabaseHelper dbHelper = HefzDatabaseHelper.instance;
        dbHelper.openWritableDatabase();
        String now = dbHelper.dateTimeFormat.format(new Date());
        int dueCount = 0;
        try {
            queryArgs[0] = now;
            // try-with-resources closes the cursor even if reading fails. count(*) yields one row,
            // so the else branch covers only an empty cursor.
            try (Cursor cursor = dbHelper.database.rawQuery("SELECT count(*) FROM AyeDarJabe a where a.NextDate <= ?", queryArgs)) {
                if (cursor.moveToFirst() && cursor.getCount() > 0) {
                    dueCount = cursor.getInt(0);
                } else {
                    dueCount = 0;
                }
            }
        } catch (Exception e) {
            // A failed query is logged and leaves dueCount at 0, which ends the method below.
            e.printStackTrace();
        }
        if (dueCount <= 0) {
            return;
        }
        // The channel is ensured before the notification is built, because on Android 8 and later
        // a notification posted to a missing channel is not shown.
        HifzHelpers.ensureNotificationChannel(context, "ir.melsarex.noor.reviewnotice", "DailyReview", "Daily review reminders");
        Intent hifzListIntent = new Intent(context, ActivityHifzList.class);
        // TaskStackBuilder adds the parent activities declared for ActivityHifzList, so Back from
        // the opened list moves up that stack. FLAG_UPDATE_CURRENT refreshes any existing
        // PendingIntent with request code 100.
        PendingIntent pendingIntent = TaskStackBuilder.create(context).addParentStack(ActivityHifzList.class).addNextIntent(hifzListIntent).getPendingIntent(100, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // The message places dueCount between two fixed text fragments.
        String message = "\u0634\u0645\u0627 " + dueCount + (" \u0622\u06cc\u0647 \u06cc \u0645\u0631\u0648\u0631 \u0646\u0634\u062f\u0647 \u062f\u0627\u0631\u06cc\u062f");

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "ir.melsarex.noor.reviewnotice");
        builder.setSmallIcon(R.drawable.logo);
        builder.setContentTitle(("\u06cc\u0627\u062f\u0622\u0648\u0631 \u0645\u0631\u0648\u0631"));
        builder.setContentText(message);
        // BigTextStyle shows the full message when the notification is expanded instead of one
        // truncated line.
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(message);
        builder.setStyle(style);
        builder.setAutoCancel(true);
        builder.setContentIntent(pendingIntent);
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        builder.setColor(ContextCompat.getColor(context, R.color.accent_color));

        // Reusing id 100 replaces an earlier reminder instead of stacking a new one;
        // AlarmBootReceiver cancels by this same id.
        NotificationManagerCompat.from(context).notify(100, builder.build());
    }
}
