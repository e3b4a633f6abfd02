/*
 * Handles a long press on a history row by opening a rename dialog prefilled with the current
 * name, laid out as in the global list. Unlike the global version, it also holds the Volley
 * request queue that the adapter fetched during bind. The cancel button only dismisses the dialog.
 * Submitting goes through an ActionClickListener with code 3, which gets this object, the text
 * field and the dialog. A new instance is made on each bind, so name, id and holder always
 * describe the current row.
 */
package app.telralor;

import app.callbacks.ActionClickListener;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import app.listeners.error.DialogDismissListener;

import ir.melsarex.noor.R;

// تغییر نام ختم در تاریخچه
public final class HistoryRenameListener implements View.OnLongClickListener {
    /**
     * Opens the same rename dialog as the global list, for a history item. It keeps the request
     * queue in tracker so the submit listener, which receives this object, can use it.
     */
    public final TelralorListAdapter adapter;

    public final String name;

    public final int telralorId;

    public final HistoryItemViewHolder holder;

    /**
     * Volley queue from ApiRequest.getRequestQueue; the adapter passes it only in its history
     * mode.
     */
    public final RequestQueue tracker;

    /**
     * Argument order is adapter, old name, id, holder, queue; the parameter names differ from the
     * field names they fill.
     */
    public HistoryRenameListener(TelralorListAdapter telralorListAdapter, String oldName, int id, HistoryItemViewHolder historyItemViewHolder, RequestQueue tracker) {
        adapter = telralorListAdapter;
        name = oldName;
        telralorId = id;
        holder = historyItemViewHolder;
        this.tracker = tracker;
    }

    @Override
    public final boolean onLongClick(View view) {
        TelralorListAdapter telralorListAdapter = adapter;
        final AlertDialog.Builder builder = new AlertDialog.Builder(telralorListAdapter.activity);
        View inputDialogView = LayoutInflater.from(telralorListAdapter.activity).inflate(R.layout.maximum_telralor_dialog_fragment, null, false);
        builder.setView(inputDialogView);
        final AlertDialog inputDialog = builder.create();
        final TextView title = (MaterialTextView) inputDialogView.findViewById(R.id.Maximum_title);
        final TextInputEditText input = (TextInputEditText) inputDialogView.findViewById(R.id.Maximum_inputJozEt);
        // Cancel code 3 marks the history rename; the global one uses 1.
        inputDialogView.findViewById(R.id.range_cancelBtn).setOnClickListener(new DialogDismissListener(inputDialog, 3));
        title.setText("تغییر نام ختم ");
        input.setHint("نام جدید");
        // Input type 1 is InputType.TYPE_CLASS_TEXT, so the keyboard offers plain text.
        input.setInputType(1);
        input.setText(name);

        ((MaterialButton) inputDialogView.findViewById(R.id.range_submitBtn)).setOnClickListener(new ActionClickListener(this, input, inputDialog, 3));
        inputDialog.show();
        // Consuming the long press keeps the row's short click listener from also firing.
        return true;


    }
}
