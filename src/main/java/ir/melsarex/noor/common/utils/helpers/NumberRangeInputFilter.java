/*
 * Input filter that allows an edit only if the whole resulting text parses as an integer inside a
 * range from 1 to a given maximum. The `mode` field picks between a plain range check (0) and one
 * that also copes with a maximum below 1 (any other value). Returning null keeps the edit and
 * returning "" drops the typed characters, as the InputFilter contract defines.
 */
package ir.melsarex.noor.common.utils.helpers;

import android.text.InputFilter;
import android.text.Spanned;

public final class NumberRangeInputFilter implements InputFilter {
    public final int min, max;
    public final int mode;


    public NumberRangeInputFilter(String max, int mode) {
        this.mode = mode;
        // Every mode sets min to 1 and max to the parsed string, so a non-numeric max throws
        // NumberFormatException out of the constructor.
        switch (mode) {
            case 1:
                this.min = Integer.parseInt("1");
                this.max = Integer.parseInt(max);
                break;
            default:
                this.min = Integer.parseInt("1");
                this.max = Integer.parseInt(max);
                break;
        }

    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        switch (this.mode) {
            case 0:
                // ترکیب متن فعلی با ورودی جدید
                String newVal = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
                // The new chars replace the edited span of the current text, so typing 5
                // after 1 checks 15.
                try {
                    int input = Integer.parseInt(newVal);
                    if (input >= min && input <= max) return null;
                } catch (NumberFormatException nfe) {
                }
                // A deletion has an empty source, so returning "" still lets it through; clearing
                // the field leaves an empty string that never has to parse.
                return "";
            default:
                try {
                    int input = Integer.parseInt(dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length()));
                    boolean isValid;

                    // With max below min the bounds swap: a max of 0 accepts 0 and 1. With max
                    // "30", typing 5 after 3 builds "35" and is rejected.
                    if (max > min) {
                        isValid = input >= min && input <= max;
                    } else {
                        isValid = input >= max && input <= min;
                    }

                    if (isValid) return null; // مقدار معتبر است
                } catch (NumberFormatException ignored) {
                }

                return "";
        }
    }
}
