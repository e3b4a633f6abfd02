/*
 * Stand-in for the PersianDatePicker library (ir.hamsaa.persiandatepicker), not served by the
 * registry: the listener of PersianDatePickerDialog.
 */
package ir.hamsaa.persiandatepicker.api;

public interface PersianPickerListener {
    void onDateSelected(PersianPickerDate persianPickerDate);

    void onDismissed();
}
