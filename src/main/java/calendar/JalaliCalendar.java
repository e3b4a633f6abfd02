package calendar;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Converts between Gregorian and Jalali (Solar Hijri) dates. A new instance holds today's Jalali
 * date in year, month and day; setJalaliDate sets another one and getTime gives its Gregorian
 * midnight.
 */
public class JalaliCalendar {
    public int year;
    public int month;
    public int day;

    public JalaliCalendar() {
        Calendar now = Calendar.getInstance();
        int[] jalali = gregorianToJalali(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        this.year = jalali[0];
        this.month = jalali[1];
        this.day = jalali[2];
    }

    public final void setJalaliDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /**
     * Midnight, in the default time zone, of the Gregorian day that the held Jalali date falls on.
     */
    public final Date getTime() {
        int[] g = jalaliToGregorian(this.year, this.month, this.day);
        return new GregorianCalendar(g[0], g[1] - 1, g[2]).getTime();
    }

    /**
     * {year, month, day} in the Jalali calendar; months count from 1.
     */
    public static int[] gregorianToJalali(int gy, int gm, int gd) {
        int[] gDaysBeforeMonth = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
        int gy2 = (gm > 2) ? (gy + 1) : gy;
        int days = 355666 + (365 * gy) + ((gy2 + 3) / 4) - ((gy2 + 99) / 100) + ((gy2 + 399) / 400) + gd + gDaysBeforeMonth[gm - 1];
        int jy = -1595 + (33 * (days / 12053));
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
            jm = 1 + (days / 31);
            jd = 1 + (days % 31);
        } else {
            jm = 7 + ((days - 186) / 30);
            jd = 1 + ((days - 186) % 30);
        }
        return new int[]{jy, jm, jd};
    }

    /**
     * The same as gregorianToJalali.
     */
    public static int[] toJalali(int gy, int gm, int gd) {
        return gregorianToJalali(gy, gm, gd);
    }

    /**
     * {year, month, day} in the Gregorian calendar; months count from 1.
     */
    public static int[] jalaliToGregorian(int jy, int jm, int jd) {
        jy += 1595;
        int days = -355668 + (365 * jy) + ((jy / 33) * 8) + (((jy % 33) + 3) / 4) + jd + ((jm < 7) ? (jm - 1) * 31 : ((jm - 7) * 30) + 186);
        int gy = 400 * (days / 146097);
        days %= 146097;
        if (days > 36524) {
            gy += 100 * (--days / 36524);
            days %= 36524;
            if (days >= 365) {
                days++;
            }
        }
        gy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            gy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        int gd = days + 1;
        int[] monthDays = {0, 31, ((gy % 4 == 0 && gy % 100 != 0) || (gy % 400 == 0)) ? 29 : 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        int gm;
        for (gm = 0; gm < 13 && gd > monthDays[gm]; gm++) {
            gd -= monthDays[gm];
        }
        return new int[]{gy, gm, gd};
    }
}
