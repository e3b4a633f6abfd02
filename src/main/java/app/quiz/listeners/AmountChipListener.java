/*
 * Fills the price field of the payment request dialog with a preset amount on a chip click: mode 0
 * writes 50000 and any other mode writes 20000.
 */
package app.quiz.listeners;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

public final class AmountChipListener implements View.OnClickListener {
    public final TextInputEditText text;
    public final int mode;

    public AmountChipListener(TextInputEditText text, int mode) {
        this.mode = mode;
        this.text = text;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                text.setText("50000");
                break;
            default:
                text.setText("20000");
        }
    }
}
