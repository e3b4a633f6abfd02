package app.util;

import android.widget.EditText;

/**
 * Reads numbers typed into text fields.
 */
public final class EditTextUtils {

    private EditTextUtils() {
    }

    /**
     * The field's text, trimmed, as an int. Blank or non-numeric text throws
     * NumberFormatException, so callers test for blank first.
     */
    public static int readInt(EditText editText) {
        return Integer.parseInt(editText.getText().toString().trim());
    }
}
