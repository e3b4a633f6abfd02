package app.utils;

import android.widget.EditText;

/**
 * Reads numbers typed into text fields.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * The number typed in the field, trimmed. A field with none, or with text that is no int (a
     * lone minus sign, too many digits), gives 0: the callers send the value as it is, with no
     * check after the call.
     */
    public static int getInt(EditText editText) {
        String text = editText.getText().toString().trim();
        try {
            return text.isEmpty() ? 0 : Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
