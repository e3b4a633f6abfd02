package ir.melsarex.noor.common.utils.helpers;

import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import app.util.StringUtils;

import ir.melsarex.noor.R;
import ir.melsarex.noor.ui.hifz.ActivityHifzList;

import java.util.Date;

/**
 * Posts the daily review reminder only when at least one AyeDarJabe row has NextDate at or before
 * now.
 */
public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        HefzDatabaseHelper hefzDatabaseHelper = HefzDatabaseHelper.instance;
        HifzHelpers.ensureContentDatabase(context);
        String[] queryArgs = new String[1];
        HefzDatabaseHelper dbHelper = HefzDatabaseHelper.instance;
        dbHelper.openWritableDatabase();
        // Formatted with the helper's own dateTimeFormat, so the SQL string comparison matches the
        // stored NextDate format.
        String now = dbHelper.dateTimeFormat.format(new Date());
        int dueCount = 0;
        // A failed query is logged and counted as zero due rows, so no reminder is posted.
        try {
            queryArgs[0] = now;
            try (Cursor cursor = dbHelper.database.rawQuery("SELECT count(*) FROM AyeDarJabe a where a.NextDate <= ?", queryArgs)) {
                if (cursor.moveToFirst() && cursor.getCount() > 0) {
                    dueCount = cursor.getInt(0);
                } else {
                    dueCount = 0;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (dueCount <= 0) {
            return;
        }
        HifzHelpers.ensureNotificationChannel(context, "ir.melsarex.noor.reviewnotice", "DailyReview", "Daily review reminders");
        Intent hifzListIntent = new Intent(context, ActivityHifzList.class);
        // The parent stack is added so that leaving ActivityHifzList returns to its declared
        // parent instead of closing the app.
        PendingIntent pendingIntent = TaskStackBuilder.create(context).addParentStack(ActivityHifzList.class).addNextIntent(hifzListIntent).getPendingIntent(100, 201326592);

        String message = StringUtils.wrapCount(dueCount, "\u0634\u0645\u0627 ", " \u0622\u06cc\u0647 \u06cc \u0645\u0631\u0648\u0631 \u0646\u0634\u062f\u0647 \u062f\u0627\u0631\u06cc\u062f");

        u1.j_2 builder = new u1.j_2(context, "ir.melsarex.noor.reviewnotice");
        builder.o.icon = R.drawable.logo;
        builder.e = u1.j_2.b("\u06cc\u0627\u062f\u0622\u0648\u0631 \u0645\u0631\u0648\u0631");
        builder.f = u1.j_2.b(message);
        O2.e_2 style = new O2.e_2(22, false);
        style.m = u1.j_2.b(message);
        builder.d(style);
        builder.c();
        builder.g = pendingIntent;
        builder.h = 0;
        builder.l = u1.f_2.b(context, R.color.accent_color);

        // The fixed id 100 replaces an earlier reminder instead of stacking a new one.
        // AlarmBootReceiver cancels the same id.
        new u1.q_2(context).a(100, builder.a());
    }
}
