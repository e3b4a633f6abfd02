package ir.melsarex.noor.helpers;

import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import a.ApiEndpoints;

import A0.PrefUtils;

import M2.BigTextStyle;

import s1.ColorCompat;
import s1.NotificationBuilder;
import s1.NotificationHelper;

import ir.melsarex.noor.ActivityHifzList;
import ir.melsarex.noor.R;

import java.util.Date;

/**
 * دریافت‌کننده هشدار روزانه مرور
 * این کلاس زمانی فراخوانی می‌شود که زنگ هشدار روزانه به صدا درآید.
 * وظیفه آن این است که تعداد آیات سررسید شده برای مرور را محاسبه کرده و یک اعلان نمایش دهد.
 */
public class AlarmReceiver extends BroadcastReceiver {



    /**
     * متد اصلی که هنگام دریافت پیام هشدار اجرا می‌شود
     * @param context کانتکست برنامه
     * @param intent اینتنت پیام
     */
    @Override
    public final void onReceive(Context context, Intent intent) {

        // دریافت هلپر دیتابیس برای دسترسی به اطلاعات حفظ
        DatabaseHelper dbHelper = DatabaseHelper.getInstance(context);

        dbHelper.open();

        // محاسبه تعداد آیاتی که برای امروز سررسید شده‌اند
        Date currentDate = new Date();
        // Uses the helper's own format so the string comparison with NextDate matches stored
        // values. "<=" on strings orders correctly only if that format sorts lexicographically.
        String currentDateString = dbHelper.dateFormat.format(currentDate);
        int ayehavfNum = 0;
        try {
            // استفاده از try-with-resources برای بستن خودکار کوئری
            try (Cursor cursor1 = dbHelper.database.rawQuery(
                    "SELECT count(*) FROM AyeDarJabe a where a.NextDate <= ?",
                    new String[]{currentDateString})) {

                // count(*) returns exactly one row even when nothing matches, with a value of 0.
                if (cursor1.moveToFirst() && cursor1.getCount() > 0) {
                    ayehavfNum = cursor1.getInt(0);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        // اگر تعداد صفر باشد، هشداری نمایش داده نمی‌شود
        if (ayehavfNum <= 0)
            return;
        
        // This channel id must match the one given to NotificationBuilder below, or the
        // notification has no channel.
        ApiEndpoints.createNotificationChannel(context,"ir.melsarex.noor.reviewnotice","DailyReview","Daily review reminders");
        
        Intent resultIntent = new Intent(context, ActivityHifzList.class);

        // ایجاد پشته وظایف (Task Stack Builder)
        // این کار باعث می‌شود که با زدن دکمه برگشت، کاربر به صفحه مناسب هدایت شود
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(ActivityHifzList.class);
        stackBuilder.addNextIntent(resultIntent);
        // Fixed request code 100 with FLAG_UPDATE_CURRENT means every alarm reuses one
        // PendingIntent. FLAG_IMMUTABLE satisfies Android 12+, which requires a mutability flag.
        PendingIntent resultPending = stackBuilder.getPendingIntent(100, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        // ساخت متن پیام هشدار
        String message = PrefUtils.concat("شما ",ayehavfNum," آیه ی مرور نشده دارید");

        NotificationBuilder mNb = new NotificationBuilder(context,"ir.melsarex.noor.reviewnotice");
        mNb.notification.icon = R.drawable.logo;
        mNb.contentTitle = NotificationBuilder.limitCharSequenceLength("یادآور مرور");
        mNb.contentText = NotificationBuilder.limitCharSequenceLength(message);

        BigTextStyle style = new BigTextStyle();
        style.bigText = NotificationBuilder.limitCharSequenceLength(message);
        mNb.setStyle(style);
        mNb.setAutoCancel();
        
        mNb.contentIntent = resultPending;

        mNb.priority = 0;
        mNb.color = ColorCompat.getColor(context, R.color.accent_color);

        // نمایش اعلان
        NotificationHelper notificationHelper = new NotificationHelper(context);
        // Fixed id 100 makes each new reminder replace the previous one instead of stacking.
        notificationHelper.notify(100, mNb.build());
    }
}
