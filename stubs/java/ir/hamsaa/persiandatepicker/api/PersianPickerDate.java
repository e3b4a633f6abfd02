/*
 * Stand-in for the PersianDatePicker library (ir.hamsaa.persiandatepicker), not served by the
 * registry: the picked date, in the Jalali calendar and as a Gregorian Date.
 */
package ir.hamsaa.persiandatepicker.api;

import java.util.Date;

public interface PersianPickerDate {
    int getPersianYear();

    int getPersianMonth();

    int getPersianDay();

    String getPersianMonthName();

    Date getGregorianDate();
}
