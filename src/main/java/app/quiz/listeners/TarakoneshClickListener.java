/*
 * Handles two buttons of ActivityTarakonesh: mode 0 closes the screen, and any other mode opens
 * the payment request dialog. The dialog's chips, request-type spinner and request button get
 * listeners that share the price field and a one-element holder for the chosen RewardItem.
 */
package app.quiz.listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import app.adapters.MultiTypeSpinnerAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ir.melsarex.noor.R;
import ir.melsarex.noor.ui.quiz.Utils.RewardItem;
import ir.melsarex.noor.ui.quiz.activitiesQ.ActivityTarakonesh;

public final class TarakoneshClickListener implements View.OnClickListener {
    public final ActivityTarakonesh tarakonesh;
    public  final int mode ;

    public TarakoneshClickListener(ActivityTarakonesh tarakonesh , int mode) {
        this.mode = mode ;
        this.tarakonesh = tarakonesh;
    }
    @Override
    public final void onClick(View v) {
        switch (mode){
            case 0:
                tarakonesh.finish();
                break;
            default:
                AlertDialog.Builder alert = new AlertDialog.Builder (tarakonesh);
                LayoutInflater inflater = LayoutInflater.from (tarakonesh);
                // A null parent is used because setView hands the inflated view to the dialog.
                View dialog = inflater.inflate (R.layout.dialog_pay_request , null);
                alert.setView (dialog);
                Dialog dlg = alert.create ();
                // getWindow may be null, so the transparent background is set only when a window
                // exists.
                if (dlg.getWindow () !=null){
                    dlg.getWindow ().setBackgroundDrawable (new ColorDrawable (Color.TRANSPARENT));
                }
                Chip btn50000 = dialog.findViewById (R.id.btn_50000);
                Chip btn20000 = dialog.findViewById (R.id.btn_20000);
                // The scroll view is taken as the grandparent of the 20000 chip, which relies on
                // that nesting in dialog_pay_request.
                HorizontalScrollView hsv = (HorizontalScrollView) btn20000.getParent ().getParent ();
                TextInputEditText edPrice = dialog.findViewById (R.id.ed_price);

                TextInputEditText edDesc = dialog.findViewById (R.id.ed_desc);
                TextInputEditText edNumber = dialog.findViewById (R.id.ed_number);
                TextInputLayout layoutNumber = dialog.findViewById (R.id.til_number);
                TextView warning = dialog.findViewById (R.id.tv_warning);
                Spinner spReqTypes = dialog.findViewById (R.id.sp_requset_types);
                MaterialButton btnRequest = dialog.findViewById (R.id.btn_request);
                // Both chips write into edPrice; mode 0 gives 50000 and mode 1 gives 20000.
                btn50000.setOnClickListener(new AmountChipListener(edPrice , 0));
                btn20000.setOnClickListener(new AmountChipListener(edPrice , 1));
                // This one-element array goes to both the spinner listener and the request button
                // listener, so both work on the same selected RewardItem slot.
                RewardItem[] selectedItem = new RewardItem[1];
                // A fresh adapter over RewardItem.getCardItems() is stored on the activity each
                // time the dialog opens, replacing any earlier one.
                tarakonesh.paymentAdapter = new MultiTypeSpinnerAdapter(R.layout.spin_item_smaller , 2 , tarakonesh , RewardItem.getCardItems());
                spReqTypes.setAdapter(tarakonesh.paymentAdapter);
                spReqTypes.setSelection(0);
                spReqTypes.setOnItemSelectedListener(new PaymentTypeListener(tarakonesh , selectedItem , layoutNumber , hsv , edPrice , warning));
                btnRequest.setOnClickListener(new MultiActionClickListener(tarakonesh , edPrice , edNumber , edDesc, selectedItem,dlg, 1));

                // The dialog is shown only after every listener is attached.
                dlg.show ();
        }
    }
}
