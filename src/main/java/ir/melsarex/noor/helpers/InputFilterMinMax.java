package ir.melsarex.noor.helpers;

import android.text.InputFilter;
import android.text.Spanned;

public class InputFilterMinMax implements InputFilter {
    private  int min, max;

    public InputFilterMinMax(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public InputFilterMinMax(String min, String max) {
        this.min = Integer.parseInt(min);
        this.max = Integer.parseInt(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // Candidate is the text the edit would produce. With bounds 1 and 30,
            // field "3" and typed "5", 35 is rejected.
            String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
            if (result.isEmpty())
                return null;
            int input = Integer.parseInt(result);
            if (isInRange(min, max, input) || canReach(Math.min(min, max), Math.max(min, max), input))
                return null;
        } catch (NumberFormatException ignored) { }
        // An empty string rejects the edit, as does anything that fails to parse.
        return "";
    }

    private boolean isInRange(int a, int b, int c) {
        // Inclusive on both ends, and the bounds may be given in either order.
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }

    private boolean canReach(int lo, int hi, long c) {
        // True if appending more digits to c, a number without a leading zero, can give a value within lo..hi.
        for (long p = 1; c > 0 && c * p <= hi && p <= 1000000000L; p *= 10)
            if (c * p + p - 1 >= lo)
                return true;
        return false;
    }
}
