// Stand-in for the PersianDate library (saman.zamani.persiandate.PersianDate, not served): a moment in time with its
// Jalali (Persian calendar) date, week day and the Gregorian-to-Jalali conversion.
package saman.zamani.persiandate;

import java.util.Calendar;
import java.util.Date;

public class PersianDate {
    private static final String[] DAY_NAMES = {"شنبه", "یک‌شنبه", "دوشنبه", "سه‌شنبه", "چهارشنبه", "پنج‌شنبه", "جمعه"};

    private long timeInMilliSecond;
    private int shYear;
    private int shMonth;
    private int shDay;

    /** Now. */
    public PersianDate() {
        this(System.currentTimeMillis());
    }

    public PersianDate(long timeInMilliSecond) {
        setTime(timeInMilliSecond);
    }

    public PersianDate(Date date) {
        this(date.getTime());
    }

    private void setTime(long time) {
        timeInMilliSecond = time;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        int[] jalali = gregorian_to_jalali(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
        shYear = jalali[0];
        shMonth = jalali[1];
        shDay = jalali[2];
    }

    /** One day later; this date changes and is returned. */
    public PersianDate addDay() {
        return addDay(1);
    }

    public PersianDate addDay(long days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMilliSecond);
        calendar.add(Calendar.DAY_OF_MONTH, (int) days);
        setTime(calendar.getTimeInMillis());
        return this;
    }

    /** 0 Saturday ... 6 Friday. */
    public int dayOfWeek() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMilliSecond);
        return calendar.get(Calendar.DAY_OF_WEEK) % 7;
    }

    /** The Persian name of the week day. */
    public String dayName() {
        return DAY_NAMES[dayOfWeek()];
    }

    public int getShYear() {
        return shYear;
    }

    public int getShMonth() {
        return shMonth;
    }

    public int getShDay() {
        return shDay;
    }

    public long getTime() {
        return timeInMilliSecond;
    }

    public Date toDate() {
        return new Date(timeInMilliSecond);
    }

    /** {year, month, day} of the Jalali date of a Gregorian date. */
    public int[] gregorian_to_jalali(int gy, int gm, int gd) {
        int[] gDaysBeforeMonth = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
        int gy2 = gm > 2 ? gy + 1 : gy;
        long days = 355666L + 365L * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 + gd + gDaysBeforeMonth[gm - 1];
        long jy = -1595 + 33 * (days / 12053);
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        int jm;
        int jd;
        if (days < 186) {
            jm = 1 + (int) (days / 31);
            jd = 1 + (int) (days % 31);
        } else {
            jm = 7 + (int) ((days - 186) / 30);
            jd = 1 + (int) ((days - 186) % 30);
        }
        return new int[]{(int) jy, jm, jd};
    }

    @Override
    public String toString() {
        return shYear + "/" + shMonth + "/" + shDay;
    }
}
