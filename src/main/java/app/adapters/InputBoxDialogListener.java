/*
 * Handles a button press in a dialog where a number is entered for one box. Empty or blank input
 * shows a styled warning toast. Input that is not an integer just closes the dialog. A valid
 * integer replaces one entry in the row's box array from owner.database, which is then synced with
 * the current API token and a BoxSaveCallback. In every case the dialog ends up dismissed.
 */
package app.adapters;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import app.ui.adapters.BoxSaveCallback;

import app.network.ApiRequest;

public final class InputBoxDialogListener implements DialogInterface.OnClickListener {
    public final JabeListAdapter owner;
    public final EditText input;
    /**
     * boxNumber counts from 1, so boxNumber 3 writes boxes[2]. It must lie between 1 and the array
     * length, or the assignment throws.
     */
    public final int rowIndex, boxNumber, sectionId;

    public InputBoxDialogListener(JabeListAdapter owner, EditText input, int rowIndex, int boxNumber, int sectionId) {
        this.owner     = owner;
        this.input     = input;
        this.rowIndex  = rowIndex;
        this.boxNumber = boxNumber;
        this.sectionId = sectionId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (input.getText().toString().trim().isEmpty()) {
            app.ui.toast.FancyToast.makeStyledToast(owner.activity,
                    "\u0644\u0637\u0641\u0627\u064b \u06cc\u06a9 \u0639\u062f\u062f \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f",
                    Toast.LENGTH_SHORT, 2).show();
        } else {
            int newBoxValue;
            try {
                // The text is trimmed before parsing, so " 12 " gives 12, while "1.5" or "12a"
                // throw and land in the catch.
                newBoxValue = Integer.parseInt(input.getText().toString().trim());
            } catch (NumberFormatException e) {
                dialog.dismiss();
                // The early return skips the dismiss at the end, so the dialog is dismissed only
                // once on this path.
                return;
            }

            final int[] boxes = owner.database.getBoxes(rowIndex);
            Log.e("RJADAPTER", "currentBoxes" + boxes.length);

            // The array from getBoxes is changed in place and then passed whole to syncBoxes, so
            // every other box keeps its current value.
            boxes[boxNumber - 1] = newBoxValue;

            owner.database.syncBoxes(rowIndex, boxes, new ApiRequest(owner.activity).getToken(),
                    new BoxSaveCallback(sectionId, newBoxValue, owner));
        }
        dialog.dismiss();
    }
}
