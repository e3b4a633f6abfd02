package app.network.callbacks;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Accepts an edit only if the field's resulting text is an integer no greater than maxValue. An
 * emptied field is allowed.
 */
public final class MaxValueFilter implements InputFilter {
    public final int maxValue;

    public MaxValueFilter(int maxValue) {
        this.maxValue = maxValue;
    }

    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // Builds the text as it would read after the edit: kept prefix, inserted text, kept
            // suffix. With max 365, typing "6" after "36" gives "366", which is rejected.
            String newVal = dest.subSequence(0, dstart).toString() + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length()).toString();
            if (newVal.isEmpty()) {
                return null; // Allow (user can clear field to retype)
            }
            if (Integer.parseInt(newVal) > maxValue) {
                return ""; // Reject input making the number exceed maxValue
            }
            return null; // Accept input
        } catch (NumberFormatException e) {
            // Returning "" drops the inserted text. This also rejects a lone "-" and numbers too
            // large for an int.
            return ""; // Reject non-integer input
        }
    }
}
