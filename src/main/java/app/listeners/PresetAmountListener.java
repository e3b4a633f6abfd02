/*
 * Click listener that fills an EditText with a preset amount chosen by its mode. Modes 0 and 1
 * clear the field. Modes 2–5 and 6–9 each set 1000, 2000, 5000 and 10000 in turn. Modes 10–12 set
 * 1000, 2000 and 5000. Any other value falls to the default.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

public final class PresetAmountListener implements View.OnClickListener {

    public final int mode;
    public final EditText etInput;

    public PresetAmountListener(EditText etInput, int mode) {
        this.mode = mode;
        this.etInput = etInput;
    }

    @Override
    public void onClick(View v) {

        // There is no range check on mode, so 13, a negative number or any larger value writes
        // 10000.
        switch (mode) {
            case 0: {
                etInput.setText("");
                break;
            }
            case 1: {
                etInput.setText("");
                break;
            }
            case 2: {
                etInput.setText("1000");
                break;
            }
            case 3: {
                etInput.setText("2000");
                break;
            }
            case 4: {
                etInput.setText("5000");
                break;
            }
            case 5: {
                etInput.setText("10000");
                break;
            }

            case 6: {
                etInput.setText("1000");
                break;
            }
            case 7: {
                etInput.setText("2000");
                break;
            }
            case 8: {
                etInput.setText("5000");
                break;
            }

            case 9: {
                etInput.setText("10000");
                break;
            }


            case 10: {
                etInput.setText("1000");
                break;
            }
            case 11: {
                etInput.setText("2000");
                break;
            }
            case 12: {
                etInput.setText("5000");
                break;
            }
            default: {
                etInput.setText("10000");
                break;
            }
        }

    }
}
