/*
 * Resets five pickers to the present moment on click. The year, month and day come from a new
 * JalaliCalendar, and the hour and minute from the device clock through java.util.Calendar. It
 * then clamps the day and runs the supplied task.
 */
package ir.melsarex.noor.common.utils.helpers;

import android.view.View;
import android.widget.NumberPicker;

import calendar.JalaliCalendar;

import java.util.Calendar;

import app.ui.adapters.BackgroundTask;

public final class DateResetClickListener implements View.OnClickListener {
    public final NumberPicker firstPicker;
    public final NumberPicker secondPicker;
    public final NumberPicker thirdPicker;
    public final NumberPicker hourPicker;
    public final NumberPicker minutePicker;
    public final BackgroundTask action;
    public final JalaliDateTimeSheet helper;

    public DateResetClickListener(
            JalaliDateTimeSheet helper,
            NumberPicker firstPicker,
            NumberPicker secondPicker,
            NumberPicker thirdPicker,
            NumberPicker hourPicker,
            NumberPicker minutePicker,
            BackgroundTask action) {

        this.helper = helper;
        this.firstPicker = firstPicker;
        this.secondPicker = secondPicker;
        this.thirdPicker = thirdPicker;
        this.hourPicker = hourPicker;
        this.minutePicker = minutePicker;
        this.action = action;
    }

    // Resets the pickers to the current date and time
    @Override
    public void onClick(View v) {
        JalaliCalendar calendar = new JalaliCalendar();
        // Year and month are set first because the day range below is built from them.
        firstPicker.setValue(calendar.year);
        secondPicker.setValue(calendar.month);
        // The day range is rebuilt for the current month before the day is set. The day is then
        // checked against this month's bounds, not those of the month shown before.
        JalaliDateTimeSheet.updateDayPicker(calendar.year, calendar.month, thirdPicker, calendar.day);
        thirdPicker.setValue(calendar.day);

        // A separate Calendar supplies the time of day; JalaliCalendar is used here only for year,
        // month and day.
        Calendar cal = Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        // HOUR_OF_DAY gives a 0 to 23 value, so the hour picker needs that range for the value to
        // hold.
        hourPicker.setValue(hour);
        int min = cal.get(Calendar.MINUTE);
        minutePicker.setValue(min);
        // Clamped from the values the pickers actually hold after setValue, not from the calendar
        // fields.
        helper.clampDayPicker(thirdPicker, firstPicker.getValue(), secondPicker.getValue());
        // Runs after every picker is set, so the task reads the complete reset date and time.
        action.run();
    }
}
