package calendar;

import java.util.GregorianCalendar;

/**
 * A Gregorian calendar that also keeps the Jalali (Solar Hijri) date of the moment it holds:
 * jalaliYear, jalaliMonth (counted from 0, like Calendar.MONTH) and jalaliDay. It starts at now;
 * setTime and setTimeInMillis update the Jalali fields.
 */
public class ShamsiCalendar extends GregorianCalendar {
    public int jalaliYear;
    public int jalaliMonth;
    public int jalaliDay;

    public ShamsiCalendar() {
        super();
        updateJalali();
    }

    @Override
    public void setTimeInMillis(long millis) {
        super.setTimeInMillis(millis);
        updateJalali();
    }

    public final void updateJalali() {
        int[] jalali = JalaliCalendar.gregorianToJalali(get(YEAR), get(MONTH) + 1, get(DAY_OF_MONTH));
        this.jalaliYear = jalali[0];
        this.jalaliMonth = jalali[1] - 1;
        this.jalaliDay = jalali[2];
    }
}
