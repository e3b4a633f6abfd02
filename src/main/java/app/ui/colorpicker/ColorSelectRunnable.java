/*
 * Runnable posted to a ColorPickerView that calls its g method with the stored colour value,
 * printing the stack trace if g throws IllegalAccessException. Both mode branches run the same
 * call, so mode does not change the outcome.
 */
package app.ui.colorpicker;

import com.skydoves.colorpickerview.ColorPickerView;

public final class ColorSelectRunnable implements Runnable {

    public final int mode;
    public final int colorValue;
    public final ColorPickerView pickerView;

    public ColorSelectRunnable(ColorPickerView pickerView, int colorValue, int mode) {
        this.mode = mode;
        this.pickerView = pickerView;
        this.colorValue = colorValue;
    }

    @Override
    public void run() {
        ColorPickerView view = pickerView;
        int value = colorValue;

        if (mode != 0) {
            int i = ColorPickerView.E;
            try {
                view.g(value);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            return;
        }

        int i = ColorPickerView.E;
        try {
            view.g(value);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
