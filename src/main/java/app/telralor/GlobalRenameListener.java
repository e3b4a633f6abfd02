/*
 * Handles a long press on a global-list row by opening a rename dialog built from the shared input
 * layout, prefilled with the row's current name. The cancel button only dismisses the dialog. The
 * submit button gets an ActionClickListener with code 2, together with the text field and the
 * dialog, so it can read the new name and close the dialog itself. The adapter creates a new
 * instance on each bind, so the stored name and id match the current row.
 */
package app.telralor;

import app.callbacks.ActionClickListener;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import app.listeners.error.DialogDismissListener;

import ir.melsarex.noor.R;

// تغییر نام ختم در لیست عمومی
public final class GlobalRenameListener implements View.OnLongClickListener {
    /**
     * Opens a rename dialog for one telralor of the global list. The submit listener receives this
     * object, so it can read adapter, name, telralorId and holder from here.
     */
    public final TelralorListAdapter adapter;

    public final String name;

    public final int telralorId;

    public final GlobalItemViewHolder holder;

    public GlobalRenameListener(TelralorListAdapter adapter, String name, int telralorId, GlobalItemViewHolder holder) {
        this.adapter = adapter;
        this.name = name;
        this.telralorId = telralorId;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        TelralorListAdapter telralorListAdapter = adapter;
        final AlertDialog.Builder builder = new AlertDialog.Builder(telralorListAdapter.activity);
        // Inflated without a parent; setView makes the dialog its container.
        View inputDialogView = LayoutInflater.from(telralorListAdapter.activity).inflate(R.layout.maximum_telralor_dialog_fragment, null, false);
        builder.setView(inputDialogView);
        final AlertDialog inputDialog = builder.create();
        final TextView title = (MaterialTextView) inputDialogView.findViewById(R.id.Maximum_title);
        final TextInputEditText input = (TextInputEditText) inputDialogView.findViewById(R.id.Maximum_inputJozEt);
        // This dialog uses cancel code 1; the history rename uses 3.
        inputDialogView.findViewById(R.id.range_cancelBtn).setOnClickListener(new DialogDismissListener(inputDialog, 1));
        title.setText("تغییر نام ختم ");
        input.setHint("نام جدید");
        // Input type 1 is InputType.TYPE_CLASS_TEXT, plain text.
        input.setInputType(1);
        // Prefilling the old name lets the user edit it instead of retyping it.
        input.setText(name);

        ((MaterialButton) inputDialogView.findViewById(R.id.range_submitBtn)).setOnClickListener(new ActionClickListener(this, input, inputDialog, 2));
        inputDialog.show();
        // Returning true consumes the long press, so the row's ordinary click listener does not
        // fire as well.
        return true;

    }
}
