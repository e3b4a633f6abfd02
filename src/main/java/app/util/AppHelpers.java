package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;

import app.callbacks.ClickListener;
import app.groups.DismissClickListener;
import ir.melsarex.noor.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import calendar.JalaliCalendar;

/**
 * The app's own static helpers that R8 had merged into AppUtils: the Jalali dates the class
 * screens show and send, and the full-screen image dialog.
 */
public final class AppHelpers {
    public static final String[] JALALI_MONTHS = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
            "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};

    /** Today's Jalali date as yyyy-MM-dd. */
    public static String getCurrentJalaliDate() {
        Calendar now = Calendar.getInstance();
        int[] j = JalaliCalendar.gregorianToJalali(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        return String.format(Locale.US, "%04d-%02d-%02d", j[0], j[1], j[2]);
    }

    /** The time of day as HH:mm:ss. */
    public static String getCurrentTime() {
        return new SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date());
    }

    /** Persian and Arabic-Indic digits become ASCII digits; everything else stays. */
    public static String persianToEnglishDigits(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            if (c >= '\u06F0' && c <= '\u06F9') {
                sb.append((char) ('0' + (c - '\u06F0')));
            } else if (c >= '\u0660' && c <= '\u0669') {
                sb.append((char) ('0' + (c - '\u0660')));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * A Jalali y-M-d as "d monthName y"; a year of 0 leaves the year out, so "0-07-15" reads
     * "15 مهر".
     */
    public static String formatPersianDate(String date) {
        String[] parts = persianToEnglishDigits(date).trim().split("[-/]");
        int year = Integer.parseInt(parts[0]);
        int month = Integer.parseInt(parts[1]);
        int day = Integer.parseInt(parts[2]);
        String label = day + " " + JALALI_MONTHS[(month - 1 + 12) % 12];
        return year == 0 ? label : label + " " + year;
    }

    /** Same as formatPersianDate. */
    public static String formatDate(String date) {
        return formatPersianDate(date);
    }

    /** The later of two "yyyy/MM/dd HH:mm:ss" timestamps (the first when equal). */
    public static String pickLaterDate(String first, String second) throws java.text.ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
        return format.parse(persianToEnglishDigits(first)).before(format.parse(persianToEnglishDigits(second))) ? second : first;
    }

    /**
     * Time left from now (or from the given yyyy-MM-dd HH:mm:ss) until expire, as "n روز و m ساعت";
     * "0" once it has passed or when expire can't be read.
     */
    public static String getRemainingTime(String now, String expire) {
        Date end = parseDate(expire);
        Date start = now == null || now.isEmpty() ? new Date() : parseDate(now);
        if (end == null || start == null || !end.after(start)) {
            return "0";
        }
        long minutes = (end.getTime() - start.getTime()) / 60000L;
        long days = minutes / (24 * 60);
        long hours = (minutes / 60) % 24;
        if (days > 0) {
            return days + " روز و " + hours + " ساعت";
        }
        return hours > 0 ? hours + " ساعت" : (minutes % 60) + " دقیقه";
    }

    public static Date parseDate(String text) {
        if (text == null) {
            return null;
        }
        String value = persianToEnglishDigits(text).trim().replace('/', '-');
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(pattern, Locale.US).parse(value);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    /** The two parts joined into one text. */
    public static String combine(Object first, Object second) {
        return String.valueOf(first) + second;
    }

    /** Same as showFullScreenImage. */
    public static void showImageFromUrl(String imageUrl, Activity activity) {
        showFullScreenImage(imageUrl, activity);
    }

    public static void showFullScreenImage(String imageUrl, Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(5894);
        Log.i("adzexwc", "1");
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.dialog_full_image);
        ImageView imageView = (ImageView) dialog.findViewById(R.id.full_image_view);
        MaterialButton back = (MaterialButton) dialog.findViewById(R.id.btn_acFullScreenImg_back);
        MaterialButton more = (MaterialButton) dialog.findViewById(R.id.btn_acFullScreenImg_more);

        back.setOnClickListener(new DismissClickListener(dialog, 0));
        more.setOnClickListener(new ClickListener(5, imageUrl, activity));

        // The literal text "null" is treated the same as a missing image name.
        if (imageUrl != null && !imageUrl.equals("null") && !imageUrl.isEmpty() && imageView != null) {
            String url = "https://media.example/app/uploads/" + imageUrl;
            Glide.with(activity)
                    .load(url)
                    .error(R.drawable.class_icon_resize)
                    .into(imageView);
        } else {
            dialog.dismiss();
            return;
        }
        dialog.show();
    }

}
