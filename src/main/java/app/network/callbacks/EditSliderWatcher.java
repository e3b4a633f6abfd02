/*
 * Pushes a number typed into an edit field back into the matching slider of a
 * PaymentCalculatorSheet. Only afterTextChanged does any work. While the sheet's suppressUpdates
 * flag is set it does nothing, and a parsed value outside the slider's from/to range updates the
 * total but is not pushed to the slider.
 */
package app.network.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the users (mode 0) or days (any other mode) slider in step with its edit field.
 */
public final class EditSliderWatcher implements TextWatcher {
    public final PaymentCalculatorSheet calculator;
    public final int mode;

    public EditSliderWatcher(PaymentCalculatorSheet calculator, int mode) {
        this.mode = mode;
        this.calculator = calculator;
    }

    @Override
    public void beforeTextChanged(CharSequence cs, int start, int count, int after) {
        if (mode == 0) notifyBeforeChange(start, count, after, cs); else notifyBeforeChange(start, count, after, cs);
    }

    @Override
    public void onTextChanged(CharSequence cs, int start, int before, int count) {
        if (mode == 0) notifyChanging(start, before, count, cs); else notifyChanging(start, before, count, cs);
    }

    @Override
    public void afterTextChanged(Editable s) {
        switch (mode) {
            case 0:
                if (!calculator.suppressUpdates) {
                    // The total is recomputed before the slider moves, and updateTotal reads the
                    // edit text itself, so the total reflects the typed value even when the slider
                    // cannot show it.
                    calculator.updateTotal();
                    // Empty or non-integer text falls back to minUsers, so clearing the field
                    // moves the slider to minUsers whenever that lies in its range.
                    float v = (float) PaymentCalculatorSheet.parseIntOr(s.toString(), calculator.minUsers);
                    // The users slider tops out at min(100, maxUsers), so typing 250 updates the
                    // total but leaves the slider where it was.
                    if (v >= calculator.usersSlider.getValueFrom() && v <= calculator.usersSlider.getValueTo()) {
                        calculator.usersSlider.setValue(v);
                    }
                }
                break;
            default:
                if (!calculator.suppressUpdates) {
                    calculator.updateTotal();
                    // Same flow for days, falling back to minDays; the days slider spans the full
                    // minDays to maxDays range.
                    float v = (float) PaymentCalculatorSheet.parseIntOr(s.toString(), calculator.minDays);
                    if (v >= calculator.daysSlider.getValueFrom() && v <= calculator.daysSlider.getValueTo()) {
                        calculator.daysSlider.setValue(v);
                    }
                }
                break;
        }
    }

    @SuppressWarnings("unused")
    private void notifyBeforeChange(int start, int count, int after, CharSequence text) {
        // no-op
    }

    @SuppressWarnings("unused")
    private void notifyChanging(int start, int before, int count, CharSequence text) {
        // no-op
    }

    @SuppressWarnings("unused")
    private void notifyAfterChange(int start, int before, int count, CharSequence text) {
        // no-op
    }

    @SuppressWarnings("unused")
    private void notifyChanged(int start, int before, int count, CharSequence text) {
        // no-op
    }
}
