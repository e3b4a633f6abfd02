/*
 * Keeps three linked date pickers consistent. When any picker changes, it reads the year from the
 * first picker and the month from the second. It rebuilds the day picker's range for that month,
 * clamps the day into it, and then runs the supplied task.
 */
package ir.melsarex.noor.common.utils.helpers;

import android.widget.NumberPicker;

import app.ui.adapters.BackgroundTask;

public final class DatePickerChangeListener implements NumberPicker.OnValueChangeListener {
    public final JalaliDateTimeSheet helper;
    public final NumberPicker firstPicker;
    public final NumberPicker secondPicker;
    public final NumberPicker thirdPicker;
    public final BackgroundTask onChangeAction;

    public DatePickerChangeListener(
            JalaliDateTimeSheet helper,
            NumberPicker firstPicker,
            NumberPicker secondPicker,
            NumberPicker thirdPicker,
            BackgroundTask onChangeAction) {

        this.helper = helper;
        this.firstPicker = firstPicker;
        this.secondPicker = secondPicker;
        this.thirdPicker = thirdPicker;
        this.onChangeAction = onChangeAction;
    }
    @Override
    public void onValueChange(NumberPicker picker, int oldValue, int newValue) {
        // The picker, oldValue and newValue arguments are ignored; current values are read from
        // the pickers, so a change to any of the three is handled the same way.
        JalaliDateTimeSheet.updateDayPicker(firstPicker.getValue(), secondPicker.getValue(),
                thirdPicker, thirdPicker.getValue());
        // Clamping comes after the range is rebuilt, so it works against the new month's bounds.
        helper.clampDayPicker(thirdPicker, firstPicker.getValue(), secondPicker.getValue());
        // The task runs last, so it sees the final, clamped day.
        onChangeAction.run();
    }
}
