/*
 * Bottom sheet for picking a Jalali date and a time of day with five number pickers filled from
 * the argument bundle. The year range runs from the bundle's minimum year to two years past the
 * year of a new JalaliCalendar. The length of month 12 depends on whether that year is leap. Year
 * and month changes go to DatePickerChangeListener, which gets this sheet, the date pickers and
 * the shared BackgroundTask. updateDayPicker and clampDayPicker keep the day within the month and
 * not before the minimum date. The today, cancel and confirm buttons each get their own listener.
 */
package ir.melsarex.noor.common.utils.helpers;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import calendar.JalaliCalendar;
import app.listeners.DispatchingClickListener;
import app.quiz.listeners.DateRangeViews;
import app.quiz.listeners.MultiActionClickListener;
import app.ui.adapters.BackgroundTask;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;

import ir.melsarex.noor.R;

import java.util.Locale;

public class JalaliDateTimeSheet extends BottomSheetDialogFragment {
    /**
     * The month picker shows these labels in place of the values 1 to 12, so there must be at
     * least 12 entries; index 0 labels month 1.
     */
    public static final String[] monthNames = {
            "\u0641\u0631\u0648\u0631\u062f\u06cc\u0646", "\u0627\u0631\u062f\u06cc\u0628\u0647\u0634\u062a",
            "\u062e\u0631\u062f\u0627\u062f", "\u062a\u06cc\u0631",
            "\u0645\u0631\u062f\u0627\u062f", "\u0634\u0647\u0631\u06cc\u0648\u0631",
            "\u0645\u0647\u0631", "\u0622\u0628\u0627\u0646",
            "\u0622\u0630\u0631", "\u062f\u06cc",
            "\u0628\u0647\u0645\u0646", "\u0627\u0633\u0641\u0646\u062f"
    };
    public DateRangeViews callback;
    /**
     * The earliest selectable date, read from the arguments in onViewCreated. clampDayPicker uses
     * it to set the month correction and the day floor.
     */
    public int minYear, minMonth, minDay;

    /**
     * Zero-pads month and day to two digits; Locale.US keeps ASCII digits whatever the device
     * locale, so 1402, 5, 3 gives 1402/05/03.
     */
    public static String formatDate(int year, int month, int day) {
        return String.format(Locale.US, "%d/%02d/%02d", Integer.valueOf(year), Integer.valueOf(month), Integer.valueOf(day));
    }

    /**
     * Sets the day range to the month's length and keeps the given day inside it: months 1 to 6
     * have 31 days, months 7 to 11 have 30, and month 12 has 29 or 30. Day 31 becomes 30 when
     * month 7 is chosen, and day 0 becomes 1.
     */
    public static void updateDayPicker(int year, int month, NumberPicker dayPicker, int day) {
        int daysInMonth;

        if (month <= 6) {
            daysInMonth = 31;
        } else if (month <= 11) {
            daysInMonth = 30;
        } else {
            // The last month has 30 days only in leap years
            int[] date = JalaliCalendar.jalaliToGregorian(year, 12, 30);
            // Leap status is decided by whether 30 Esfand of the year exists (converts back to month 12).
            date = JalaliCalendar.gregorianToJalali(date[0], date[1], date[2]);
            // date[1] is the month of the round-tripped date; any month other than 12 means 12/30
            // rolled past the year's end, so the month gets 29 days.
            int julianDayNumber = date[1];
            if (julianDayNumber != 12) {
                daysInMonth = 29;
            } else {
                daysInMonth = 30;
            }
        }
        dayPicker.setMinValue(1);
        dayPicker.setMaxValue(daysInMonth);
        // The day is applied after the new maximum is set, so a value past the month's end lands
        // on its last day.
        dayPicker.setValue(Math.max(1, Math.min(daysInMonth, day)));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // attachToRoot is false because the dialog fragment attaches the returned view itself.
        return layoutInflater.inflate(R.layout.bottom_sheet_jalali_datetime, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Without an argument bundle the pickers cannot be filled, so dismiss() is called and setup
        // stops.
        BaseBundle bundle = getArguments();
        if (bundle == null) {
            dismiss();
            return;
        }
        String title = bundle.getString("title", "\u0627\u0646\u062a\u062e\u0627\u0628 \u062a\u0627\u0631\u06cc\u062e \u0648 \u0632\u0645\u0627\u0646");
        // Any missing int key reads as 0; year, month and day are clamped explicitly below.
        int year = bundle.getInt("year");
        int month = bundle.getInt("month");
        int day = bundle.getInt("day");
        int hour = bundle.getInt("hour");
        int minute = bundle.getInt("minute");
        // Kept on the fragment so later calls to clampDayPicker from the listeners use the same
        // minimum.
        this.minYear = bundle.getInt("min_year");
        this.minMonth = bundle.getInt("min_month");
        this.minDay = bundle.getInt("min_day");
        TextView titleView = view.findViewById(R.id.tv_sheet_title);
        TextView subtitleView = view.findViewById(R.id.tv_sheet_subtitle);
        NumberPicker yearPicker = view.findViewById(R.id.np_year);
        NumberPicker monthPicker = view.findViewById(R.id.np_month);
        NumberPicker dayPicker = view.findViewById(R.id.np_day);
        NumberPicker hourPicker = view.findViewById(R.id.np_hour);
        NumberPicker minutePicker = view.findViewById(R.id.np_minute);
        MaterialButton todayButton = view.findViewById(R.id.btn_today);
        MaterialButton cancelButton = view.findViewById(R.id.btn_cancel);
        MaterialButton confirmButton = view.findViewById(R.id.btn_confirm);
        titleView.setText(title);
        int maxYear = new JalaliCalendar().year + 2;
        yearPicker.setMinValue(this.minYear);
        yearPicker.setMaxValue(maxYear);
        // The incoming year is clamped into the picker range, so a missing year key (0) becomes
        // minYear.
        yearPicker.setValue(Math.max(this.minYear, Math.min(maxYear, year)));
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        monthPicker.setDisplayedValues(monthNames);
        // Clamped into 1 to 12 first, since a missing month key reads as 0.
        monthPicker.setValue(Math.max(1, Math.min(12, month)));
        // Order matters: the day range is set from the clamped year and month before
        // clampDayPicker may raise the month or the day's floor.
        updateDayPicker(yearPicker.getValue(), monthPicker.getValue(), dayPicker, day);
        clampDayPicker(dayPicker, yearPicker.getValue(), monthPicker.getValue());
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(23);
        hourPicker.setValue(hour);
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(59);
        minutePicker.setValue(minute);
        // One BackgroundTask is shared by every picker listener; run() is called once here so its
        // work reflects the initial picker values before any change.
        BackgroundTask backgroundTask = new BackgroundTask(subtitleView, yearPicker, monthPicker, dayPicker, hourPicker, minutePicker, 2);
        backgroundTask.run();
        // Year and month share one listener that also gets this sheet and the day picker. The day,
        // hour and minute listeners get only the task and an index of 0, 1 or 2.
        DatePickerChangeListener datePickerChangeListener = new DatePickerChangeListener(this, yearPicker, monthPicker, dayPicker, backgroundTask);
        yearPicker.setOnValueChangedListener(datePickerChangeListener);
        monthPicker.setOnValueChangedListener(datePickerChangeListener);
        dayPicker.setOnValueChangedListener(new PickerChangeListener(backgroundTask, 0));
        hourPicker.setOnValueChangedListener(new PickerChangeListener(backgroundTask, 1));
        minutePicker.setOnValueChangedListener(new PickerChangeListener(backgroundTask, 2));
        todayButton.setOnClickListener(new DateResetClickListener(this, yearPicker, monthPicker, dayPicker, hourPicker, minutePicker, backgroundTask));
        cancelButton.setOnClickListener(new DispatchingClickListener(24, this));
        MultiActionClickListener multiActionClickListener = new MultiActionClickListener(this, yearPicker, monthPicker, dayPicker, hourPicker, minutePicker, 2);
        confirmButton.setOnClickListener(multiActionClickListener);
    }

    /**
     * A month before minMonth in minYear is first raised to minMonth. Limits the first day only
     * when the selection is then exactly the minimum year and month; otherwise day 1 is allowed.
     * A minDay below 1 counts as 1. With a minimum of 1402/05/10,
     * selecting 1402/05 with day 3 moves the day to 10.
     */
    public final void clampDayPicker(NumberPicker dayPicker, int year, int month) {
        if (year == this.minYear && month < this.minMonth) {
            month = this.minMonth;
            ((NumberPicker) getView().findViewById(R.id.np_month)).setValue(month);
            // Recomputes the day range for the corrected month and keeps the current day within
            // its length.
            updateDayPicker(year, month, dayPicker, dayPicker.getValue());
        }
        // Any other year or month, for example a later month in minYear, resets the floor to 1 so
        // that a floor raised earlier does not linger.
        if (year != this.minYear || month != this.minMonth) {
            dayPicker.setMinValue(1);
            return;
        }
        int firstDay = this.minDay;
        if (firstDay < 1) {
            firstDay = 1;
        }
        // The value is raised before the floor is set, so day 3 under a floor of 10 shows 10.
        if (dayPicker.getValue() < firstDay) {
            dayPicker.setValue(firstDay);
        }
        dayPicker.setMinValue(firstDay);
    }
}
