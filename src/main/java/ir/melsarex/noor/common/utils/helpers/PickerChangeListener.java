/*
 * Runs a supplied task whenever a number picker's value changes. Which picker fired and its old
 * and new values are ignored.
 */
package ir.melsarex.noor.common.utils.helpers;

import android.widget.NumberPicker;

import app.ui.adapters.BackgroundTask;

public final class PickerChangeListener implements NumberPicker.OnValueChangeListener {
    /**
     * Read only by the switch in onValueChange. Values other than 0 and 1 fall to the default
     * branch, which behaves the same as both cases.
     */
    public final int mode;
    public final BackgroundTask action;
    public PickerChangeListener(BackgroundTask action, int mode) {
        this.mode = mode;
        this.action = action;
    }
    // Every mode runs the same action
    @Override
    public void onValueChange(NumberPicker picker, int oldValue, int newValue) {
        switch (this.mode) {
            case 0:
                this.action.run();
                return;
            case 1:
                this.action.run();
                return;
            default:
                this.action.run();
                return;
        }
    }
}
