/*
 * Switches the add-telralor form between its two types when the compound button is toggled.
 * Checked selects type 1: the parts field is shown, the spinner gets fullAdapter and the type's
 * hints are set. Unchecked selects type 0: the parts field is hidden and the spinner gets
 * partAdapter. Both branches clear the text of the fields that stay visible and turn off error
 * display on all four layouts, so input and errors from one type do not carry over to the other.
 */
package app.listeners.error;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ir.melsarex.noor.ui.quranTelralor.addTelralor.AddTelralorActivity;

public final class TelralorTypeListener implements CompoundButton.OnCheckedChangeListener {

    public final TextInputLayout nameLayout;
    public final TextInputLayout partsLayout;
    public final TextInputLayout countLayout;
    public final TextInputEditText nameInput;
    public final TextInputEditText countInput;
    public final TextInputEditText partsInput;
    public final TextInputEditText notesInput;
    public final TextInputLayout extraLayout;
    public final TextInputLayout notesLayout;
    public final Spinner typeSpinner;
    public final AddTelralorActivity activity;
    /**
     * fullAdapter is installed when the button is checked and partAdapter when it is unchecked, so
     * the spinner's choices follow the type.
     */
    public final ArrayAdapter fullAdapter;
    public final ArrayAdapter partAdapter;

    public TelralorTypeListener(AddTelralorActivity activity, TextInputLayout nameLayout, TextInputLayout partsLayout, TextInputLayout countLayout, TextInputEditText nameInput, TextInputEditText countInput, TextInputEditText partsInput, TextInputEditText notesInput, TextInputLayout extraLayout, TextInputLayout notesLayout, Spinner typeSpinner, ArrayAdapter fullAdapter, ArrayAdapter partAdapter) {
        this.activity = activity;
        this.nameLayout = nameLayout;
        this.partsLayout = partsLayout;
        this.countLayout = countLayout;
        this.nameInput = nameInput;
        this.countInput = countInput;
        this.partsInput = partsInput;
        this.notesInput = notesInput;
        this.extraLayout = extraLayout;
        this.notesLayout = notesLayout;
        this.typeSpinner = typeSpinner;
        this.fullAdapter = fullAdapter;
        this.partAdapter = partAdapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AddTelralorActivity activity = this.activity;
        Spinner typeSpinner = this.typeSpinner;
        TextInputLayout notesLayout = this.notesLayout;
        TextInputLayout extraLayout = this.extraLayout;
        TextView notesInput = this.notesInput;
        TextView countInput = this.countInput;
        TextView nameInput = this.nameInput;
        TextInputLayout nameLayout = this.nameLayout;
        TextInputLayout countLayout = this.countLayout;
        TextInputLayout partsLayout = this.partsLayout;
        // The checked branch clears all four inputs, partsInput included.
        if (isChecked) {
            nameLayout.setHint("نام سوره");
            partsLayout.setErrorEnabled(false);
            countLayout.setHint("تعداد ختم سوره");
            partsLayout.setVisibility(View.VISIBLE);
            nameInput.setText("");
            countInput.setText("");
            partsInput.setText("");
            notesInput.setText("");
            extraLayout.setErrorEnabled(false);
            countLayout.setErrorEnabled(false);
            partsLayout.setErrorEnabled(false);
            notesLayout.setErrorEnabled(false);
            // Swapping the adapter replaces the spinner's whole list of choices with the one for
            // this type.
            typeSpinner.setAdapter(fullAdapter);
            // TelralorSubmitCallback reads this index to pick the field that holds the count and
            // where partsValue goes.
            activity.selectedSortIndex = 1;
        } else {
            nameLayout.setHint("انتخاب نوع ختم (حزب ، جزء یا ...)");
            countLayout.setHint("حداکثر انتخاب هر فرد");
            // partsInput keeps its text while hidden; with index 0 the submit callback reads the
            // count from countInput, so that leftover text is not used for the count.
            partsLayout.setVisibility(View.GONE);
            nameInput.setText("");
            countInput.setText("");
            notesInput.setText("");
            extraLayout.setErrorEnabled(false);
            countLayout.setErrorEnabled(false);
            partsLayout.setErrorEnabled(false);
            notesLayout.setErrorEnabled(false);
            typeSpinner.setAdapter(partAdapter);
            // Index 0 makes TelralorSubmitCallback read the count from countInput instead of
            // partsInput.
            activity.selectedSortIndex = 0;
        }
    }
}
