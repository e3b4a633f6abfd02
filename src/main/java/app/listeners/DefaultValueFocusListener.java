/*
 * Restores a default page number when a page field loses focus while empty, then puts the cursor
 * after the new text.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

// Puts a default page number back into a field that is left empty
public final class DefaultValueFocusListener implements View.OnFocusChangeListener {
    private final int mode;

    public DefaultValueFocusListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // Mode 0, used for the from-page field, writes "1" and every other mode writes "604".
        // setText also fires any TextWatcher on the field, so PageRangeTextWatcher re-reads the
        // value and pushes the range again.
        switch(mode) {
            case 0:
                if (!hasFocus && ((EditText)v).getText().toString().isEmpty()) {
                    ((EditText)v).setText("1");
                    ((EditText)v).setSelection(((EditText)v).getText().length());
                }
                return;
            default:
                if (!hasFocus && ((EditText)v).getText().toString().isEmpty()) {
                    ((EditText)v).setText("604");
                    ((EditText)v).setSelection(((EditText)v).getText().length());
                }
                return;
        }
    }
}
