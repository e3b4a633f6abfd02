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
            // Candidate is the existing text followed by the new characters. With bounds 1 and 30,
            // field "3" and typed "5", 35 is rejected.
            int input = Integer.parseInt(dest.toString() + source.toString());
            if (isInRange(min, max, input))
                return null;
        } catch (NumberFormatException ignored) { }
        // An empty string rejects the edit, as does anything that fails to parse.
        return "";
    }

    private boolean isInRange(int a, int b, int c) {
        // Inclusive on both ends, and the bounds may be given in either order.
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }
}
