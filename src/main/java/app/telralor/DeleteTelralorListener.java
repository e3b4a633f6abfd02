/*
 * Shows a yes/no confirmation dialog when the delete icon of a telralor row is tapped. It reuses
 * the shared input-dialog layout, hides its text field, and pins both buttons to fixed dp offsets
 * from the dialog's top-left corner. The deletion itself is left to a ClickListener built with
 * this object and the dialog. The cancel button only dismisses, through DialogDismissListener.
 * TelralorListAdapter creates a fresh instance on each bind, so the stored name, id and holder
 * always match the row the icon belongs to.
 */
package app.telralor;

import app.callbacks.ClickListener;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import app.listeners.error.DialogDismissListener;

import ir.melsarex.noor.R;

import androidx.recyclerview.widget.RecyclerView;

import androidx.constraintlayout.widget.ConstraintLayout;

// حذف ختم با ضربه روی آیکون حذف
public final class DeleteTelralorListener implements View.OnClickListener {

    /**
     * Mode 0 confirms a delete from the global list; any other mode confirms one from the history.
     * Both branches cast adapter to TelralorListAdapter, so any other adapter type throws
     * ClassCastException.
     */
    public final int mode;

    /**
     * Must be a TelralorListAdapter at runtime; its activity supplies the dialog context and the
     * screen density for margins.
     */
    public final RecyclerView.Adapter adapter;

    public final String name;

    public final int telralorId;

    /**
     * A GlobalItemViewHolder in mode 0 and a HistoryItemViewHolder otherwise, matching what the
     * adapter bound.
     */
    public final RecyclerView.ViewHolder holder;

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case (0): {
                TelralorListAdapter adapter2 = ((TelralorListAdapter) adapter);

                TelralorListAdapter telralorListAdapter = adapter2;
                final AlertDialog.Builder builder = new AlertDialog.Builder(telralorListAdapter.activity);
                // Inflated without a parent; setView then makes the dialog its container.
                View inputDialogView = LayoutInflater.from(telralorListAdapter.activity).inflate(R.layout.maximum_telralor_dialog_fragment, null, false);
                builder.setView(inputDialogView);
                final AlertDialog inputDialog = builder.create();
                final TextView title = (MaterialTextView) inputDialogView.findViewById(R.id.Maximum_title);
                final MaterialButton submitBtn = (MaterialButton) inputDialogView.findViewById(R.id.range_submitBtn);
                final MaterialButton cancelBtn = (MaterialButton) inputDialogView.findViewById(R.id.range_cancelBtn);
                final TextInputEditText input = (TextInputEditText) inputDialogView.findViewById(R.id.Maximum_inputJozEt);
                // نام های طولانی کوتاه نمایش داده می شوند
                String name = this.name;
                // Only this branch shortens the name. A 20-character name keeps its first 15
                // characters plus "...", giving 18 in the title.
                if (name.length() > 15) {
                    name = name.substring(0, 15) + "...";
                }
                title.setText("آیا از حذف ختم " + name + " مطمئن هستید ؟");
                // INVISIBLE hides the text field but keeps its space in the layout, since only a
                // yes/no answer is wanted.
                input.setVisibility(View.INVISIBLE);

                ConstraintLayout.LayoutParams param = (ConstraintLayout.LayoutParams) submitBtn.getLayoutParams();
                // The value 0 is ConstraintLayout's PARENT_ID, so the button is tied to the
                // parent's top and left edges and the margins alone place it.
                param.topToTop = 0;
                param.leftToLeft = 0;
                // dp is converted with the display density. At density 2.0, 48 dp becomes a 96 px
                // left margin and 50 dp a 100 px top margin.
                param.setMargins(TelralorListAdapter.dpToPx(telralorListAdapter, 48), TelralorListAdapter.dpToPx(telralorListAdapter, 50), 0, 0);
                submitBtn.setLayoutParams(param);

                ConstraintLayout.LayoutParams cancelParam = (ConstraintLayout.LayoutParams) cancelBtn.getLayoutParams();
                cancelParam.topToTop = 0;
                cancelParam.leftToLeft = 0;
                // The cancel button shares the 50 dp top offset but gets a 48 dp right margin in
                // place of a left one.
                cancelParam.setMargins(0, TelralorListAdapter.dpToPx(telralorListAdapter, 50), TelralorListAdapter.dpToPx(telralorListAdapter, 48), 0);
                submitBtn.setLayoutParams(param);
                submitBtn.setText("بله");
                cancelBtn.setText("خیر");

                // The submit listener gets this object for telralorId, name, holder and adapter. Code
                // 6 is used here and code 7 in the history branch.
                submitBtn.setOnClickListener(new ClickListener(6, this, inputDialog));
                // Code 2 belongs to this branch's cancel button; the history branch uses 4.
                cancelBtn.setOnClickListener(new DialogDismissListener(inputDialog, 2));
                inputDialog.show();

                break;
            }
            default: {
                // حذف ختم از تاریخچه
                TelralorListAdapter adapter2 = (TelralorListAdapter) adapter;
                final AlertDialog.Builder builder = new AlertDialog.Builder(adapter2.activity);
                View inputDialogView = LayoutInflater.from(adapter2.activity).inflate(R.layout.maximum_telralor_dialog_fragment, null, false);
                builder.setView(inputDialogView);
                final AlertDialog inputDialog = builder.create();
                final TextView title = (MaterialTextView) inputDialogView.findViewById(R.id.Maximum_title);
                final MaterialButton submitBtn = (MaterialButton) inputDialogView.findViewById(R.id.range_submitBtn);
                final MaterialButton cancelBtn = (MaterialButton) inputDialogView.findViewById(R.id.range_cancelBtn);
                final TextInputEditText input = (TextInputEditText) inputDialogView.findViewById(R.id.Maximum_inputJozEt);
                // Here the name is shown in full, without the 15-character cut.
                title.setText("آیا از حذف ختم " + name + " مطمئن هستید ؟");
                input.setVisibility(View.INVISIBLE);

                ConstraintLayout.LayoutParams param = (ConstraintLayout.LayoutParams) submitBtn.getLayoutParams();
                param.topToTop = 0;
                param.leftToLeft = 0;
                // dpToPixels uses the same density-and-round formula as dpToPx.
                param.setMargins(TelralorListAdapter.dpToPixels(adapter2, 48), TelralorListAdapter.dpToPixels(adapter2, 50), 0, 0);
                submitBtn.setLayoutParams(param);

                ConstraintLayout.LayoutParams cancelParam = (ConstraintLayout.LayoutParams) cancelBtn.getLayoutParams();
                cancelParam.topToTop = 0;
                cancelParam.leftToLeft = 0;
                cancelParam.setMargins(0, TelralorListAdapter.dpToPixels(adapter2, 50), TelralorListAdapter.dpToPixels(adapter2, 48), 0);
                submitBtn.setLayoutParams(param);
                submitBtn.setText("بله");
                cancelBtn.setText("خیر");

                submitBtn.setOnClickListener(new ClickListener(7, this, inputDialog));
                cancelBtn.setOnClickListener(new DialogDismissListener(inputDialog, 4));
                inputDialog.show();
                break;
            }
        }
    }

    /**
     * Only stores the values the dialog and its submit listener need; nothing appears until
     * onClick runs.
     */
    public DeleteTelralorListener(RecyclerView.Adapter adapter, String name, int telralorId, RecyclerView.ViewHolder holder, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.name = name;
        this.telralorId = telralorId;
        this.holder = holder;
    }

}
