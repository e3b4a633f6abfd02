/*
 * Checks the new-telralor form when the make button is clicked and stops at the first bad field.
 * It then writes two derived values into the activity and opens a yes/no dialog. The fields are
 * checked in this order: the title, the spinner, the count, and the range, which is checked only
 * when activity.selectedSortIndex is 1. Each failure shows its message on that field's layout
 * through showErrorThenClear and returns before the activity is changed. On success, the confirm
 * button gets a TelralorClickListener carrying this holder, the spinner position and the admin
 * flag.
 */
package app.listeners.error;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.ui.adapters.TelralorClickListener;
import ir.melsarex.noor.R;
import ir.melsarex.noor.ui.quranTelralor.addTelralor.AddTelralorActivity;

/**
 * The "make telralor" button of AddTelralorActivity: checks the form, then asks for confirmation;
 * the confirm button (app.ui.adapters.TelralorClickListener) sends the new telralor.
 * titleInput is the name (or surah) field, valueInput the count field, rangeInput the field of the
 * maximum one person may take, descInput the description.
 */
public final class AddTelralorHolder implements View.OnClickListener {
    public final AddTelralorActivity activity;
    public final Spinner typeSpinner;
    public final MaterialCheckBox adminCheckBox;
    public final TextInputEditText valueInput;
    public final TextInputEditText titleInput;
    public final TextInputLayout titleLayout;
    public final TextInputLayout categoryLayout;
    public final TextInputLayout valueLayout;
    public final TextInputEditText rangeInput;
    public final TextInputLayout rangeLayout;
    public final TextInputEditText descInput;
    public final TextInputLayout descLayout;
    public final MaterialCheckBox againCheckBox;
    public final MaterialButton submitButton;

    public AddTelralorHolder(AddTelralorActivity activity, Spinner typeSpinner, MaterialCheckBox adminCheckBox,
                             TextInputEditText valueInput, TextInputEditText titleInput, TextInputLayout titleLayout,
                             TextInputLayout categoryLayout, TextInputLayout valueLayout, TextInputEditText rangeInput,
                             TextInputLayout rangeLayout, TextInputEditText descInput, TextInputLayout descLayout,
                             MaterialCheckBox againCheckBox, MaterialButton submitButton) {
        this.activity = activity;
        this.typeSpinner = typeSpinner;
        this.adminCheckBox = adminCheckBox;
        this.valueInput = valueInput;
        this.titleInput = titleInput;
        this.titleLayout = titleLayout;
        this.categoryLayout = categoryLayout;
        this.valueLayout = valueLayout;
        this.rangeInput = rangeInput;
        this.rangeLayout = rangeLayout;
        this.descInput = descInput;
        this.descLayout = descLayout;
        this.againCheckBox = againCheckBox;
        this.submitButton = submitButton;
    }

    @Override
    public void onClick(View view) {
        // Position 0 of the spinner is its prompt.
        int position = typeSpinner.getSelectedItemPosition();
        // The title is checked before the spinner, so with both left empty only the title error
        // shows.
        if (titleInput.getText().toString().trim().isEmpty()) {
            AddTelralorActivity.showErrorThenClear(titleLayout, "عنوان ختم را وارد کنید");
            return;
        }
        // Both -1, when nothing is selected, and 0, the prompt, fail here.
        if (position <= 0) {
            AddTelralorActivity.showErrorThenClear(categoryLayout, "نوع ختم را انتخاب کنید");
            return;
        }
        if (!isNumber(valueInput)) {
            AddTelralorActivity.showErrorThenClear(valueLayout, "یک عدد وارد کنید");
            return;
        }
        // Other sort indexes skip this check. With selectedSortIndex 0, an empty range field
        // passes.
        if (activity.selectedSortIndex == 1 && !isNumber(rangeInput)) {
            AddTelralorActivity.showErrorThenClear(rangeLayout, "یک عدد وارد کنید");
            return;
        }
        // These activity writes happen before the user confirms, so cancelling the dialog leaves
        // them set. A checked box stores 1, and an unchecked box stores 0.
        activity.rowSpacingPx = againCheckBox.isChecked() ? 1 : 0;
        // A whole-Quran telralor sends its kind as value_telralor; a surah one sends the count typed.
        activity.selectedTelralorType = activity.selectedSortIndex == 0 ? position : 0;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Inflated with no parent because the AlertDialog gives the view its parent once setView
        // is called.
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.maximum_telralor_dialog_fragment, null, false);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        ((TextView) dialogView.findViewById(R.id.Maximum_title)).setText("آیا از ساخت ختم " + titleInput.getText() + " مطمئن هستید ؟");
        // INVISIBLE hides the number input of this shared layout but keeps its space, so the
        // buttons do not move.
        dialogView.findViewById(R.id.Maximum_inputJozEt).setVisibility(View.INVISIBLE);
        MaterialButton confirmButton = dialogView.findViewById(R.id.range_submitBtn);
        MaterialButton cancelButton = dialogView.findViewById(R.id.range_cancelBtn);
        confirmButton.setText("بله");
        cancelButton.setText("خیر");
        // The admin flag and the spinner position are read now, at click time. Changing them while
        // the dialog is open does not change what is sent.
        confirmButton.setOnClickListener(new TelralorClickListener(this, position, adminCheckBox.isChecked() ? 1 : 0, dialog));
        cancelButton.setOnClickListener(new DialogDismissListener(dialog, 0));
        dialog.show();
    }

    /**
     * Converts the trimmed text with convertPersianDigits, then requires one or more characters
     * 0-9 with nothing else. For example, " 12 " becomes "12" and passes, while "", "-3" and "1.5"
     * fail.
     */
    private static boolean isNumber(TextInputEditText input) {
        String text = AddTelralorActivity.convertPersianDigits(input.getText().toString().trim());
        return text.matches("[0-9]+");
    }
}
