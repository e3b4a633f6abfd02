/*
 * Text watcher that updates the TextInputLayout on each edit and tracks the EditText's line count,
 * resetting its minimum height whenever the text loses lines.
 */
package app.textinput;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public final class LineCountWatcher implements TextWatcher {
    public final TextInputLayout textInputLayout;
    public final EditText editText;
    /**
     * Line count seen after the last edit. It starts from the EditText's count at construction.
     */
    public int lineCount;

    public LineCountWatcher(TextInputLayout textInputLayout, EditText editText) {
        this.textInputLayout = textInputLayout;
        this.editText = editText;
        this.lineCount = editText.getLineCount();
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        boolean labelState = !this.textInputLayout.L0;
        TextInputLayout layout = this.textInputLayout;
        layout.w(labelState, false);
        if (layout.v) {
            layout.p(editable);
        }
        if (layout.D) {
            layout.x(editable);
        }
        EditText editText = this.editText;
        int newLineCount = editText.getLineCount();
        int previousLineCount = this.lineCount;
        // Only a shrink resets the height. For example, going from 3 lines to 2 sets the minimum
        // height to E0 if it differs, while going from 2 lines to 3 only records the new count.
        if (newLineCount != previousLineCount) {
            if (newLineCount < previousLineCount && editText.getMinimumHeight() != (this.textInputLayout.E0)) {
                editText.setMinimumHeight(this.textInputLayout.E0);
            }
            this.lineCount = newLineCount;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int i, int before, int count) {
    }
}
