/*
 * Handles focus changes for owners picked by kind. Kind 0 enforces a minimum on a payment
 * calculator's user or day field when it loses focus. Kind 1 and any other kind hand the event to
 * K4 helpers.
 */
package app.network.callbacks;

import android.view.View;
import android.widget.EditText;

public final class FocusChangeHandler implements View.OnFocusChangeListener {
    public final int kind;
    public final Object owner;

    public FocusChangeHandler(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (kind){
            case 0:
                PaymentCalculatorSheet paymentcalculatorsheet = (PaymentCalculatorSheet) owner;
                if (!hasFocus) {
                    EditText et = (EditText) view;
                    // Any EditText other than usersEdit is held to minDays. A value below the
                    // minimum, such as 3 against a minUsers of 5, becomes 5 and the total is
                    // recalculated. Values at or above it stay as typed, and updateTotal is not
                    // called.
                    int min = (et == paymentcalculatorsheet.usersEdit) ? paymentcalculatorsheet.minUsers : paymentcalculatorsheet.minDays;
                    if (PaymentCalculatorSheet.parseIntOr(et.getText().toString(), 0) < min) {
                        et.setText(String.valueOf(min));
                        paymentcalculatorsheet.updateTotal();
                    }
                }
                break;
            case 1:
                K4.c_2 fieldHelper = (K4.c_2) owner;
                fieldHelper.t(fieldHelper.u());
                break;
            default:
                K4.j_2 fieldController = (K4.j_2) owner;
                fieldController.l = hasFocus;
                fieldController.q();
                if (!hasFocus) {
                    fieldController.t(false);
                    fieldController.m = false;
                }
                break;
        }
    }
}
