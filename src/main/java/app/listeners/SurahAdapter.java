package app.listeners;

import android.view.View;
import android.widget.EditText;

/**
 * The clear button of a search box: mode 1 empties the search text (the watcher on it then shows
 * the default list again).
 */
public final class SurahAdapter implements View.OnClickListener {
    public final EditText input;
    public final int mode;

    public SurahAdapter(EditText input, int mode) {
        this.input = input;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 1:
            default:
                this.input.setText("");
                return;
        }
    }
}
