/*
 * Click handler for the confirm button of a reading-range picker dialog. It reads the toggle
 * group's checked button to decide the input: a chosen surah, or a typed page, juz or hizb number,
 * where the last three count only when the controller's mode is 1. It builds a Verse into the
 * shared one-slot `selections` array, runs it through the controller's buildResult and hands the
 * result to the controller's selectionListener. After that it dismisses the dialog.
 */
package ir.melsarex.noor.common.utils.helpers;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.button.MaterialButtonToggleGroup;

import ir.melsarex.noor.R;

import app.model.Category;
import app.model.Verse;

public final class ReadingRangeClickListener implements View.OnClickListener {

    public final ArrayPickerDialog controller;
    public final MaterialButtonToggleGroup typeToggleGroup;
    public final Category[] surahs;
    public final Verse[] selections;
    public final EditText pageInput;
    /**
     * The int[] and array fields are one-slot holders shared by reference with whoever passed
     * them, so values written here are visible to that caller.
     */
    public final int[] pageValue;
    public final EditText juzInput;
    public final int[] juzValue;
    public final EditText hizbInput;
    public final int[] hizbValue;
    public final AlertDialog dialog;

    public ReadingRangeClickListener(ArrayPickerDialog controller, MaterialButtonToggleGroup typeToggleGroup, Category[] surahs, Verse[] selections, EditText pageInput, int[] pageValue, EditText juzInput, int[] juzValue, EditText hizbInput, int[] hizbValue, AlertDialog dialog) {
        this.controller = controller;
        this.typeToggleGroup = typeToggleGroup;
        this.surahs = surahs;
        this.selections = selections;
        this.pageInput = pageInput;
        this.pageValue = pageValue;
        this.juzInput = juzInput;
        this.juzValue = juzValue;
        this.hizbInput = hizbInput;
        this.hizbValue = hizbValue;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ArrayPickerDialog c = this.controller;
        int checkedBtnId = this.typeToggleGroup.getCheckedButtonId();
        Verse[] selArr = this.selections;
        Category[] surArr = this.surahs;
        int tId = c.requestType;
        Context cxt = c.context;

        if (checkedBtnId == R.id.btnAye) {
            // An early return keeps the dialog open so the user can pick a surah; the same holds
            // for the empty-text checks below.
            if (surArr[0] == null) {
                Toast.makeText(cxt, "لطفاً یک سوره را انتخاب کنید", Toast.LENGTH_SHORT).show();
                return;
            }
            // A verse already in selArr[0] is kept; a new one is built from the surah id only when
            // the slot is empty.
            if (selArr[0] == null)
                selArr[0] = new Verse(surArr[0].id, cxt, 3, tId);
        } else if (checkedBtnId == R.id.btnPage && c.mode == 1) {
            String text = pageInput.getText().toString().trim();
            if (text.isEmpty()) {
                Toast.makeText(cxt, "لطفاً شماره صفحه را وارد کنید", Toast.LENGTH_SHORT).show();
                return;
            }
            // Integer.parseInt throws if the normalized text is not an integer, for example one
            // beyond int range, since this path has no catch.
            pageValue[0] = Integer.parseInt(ArrayPickerDialog.normalizeDigits(text));
            selArr[0] = new Verse(pageValue[0], cxt, 2, tId);
        } else if (checkedBtnId == R.id.btnJuz && c.mode == 1) {
            String text = juzInput.getText().toString().trim();
            if (text.isEmpty()) {
                Toast.makeText(cxt, "لطفاً شماره جزء را وارد کنید", Toast.LENGTH_SHORT).show();
                return;
            }
            juzValue[0] = Integer.parseInt(ArrayPickerDialog.normalizeDigits(text));
            selArr[0] = new Verse(juzValue[0], cxt, 4, tId);
        } else if (checkedBtnId == R.id.btnHizb && c.mode == 1) {
            String text = hizbInput.getText().toString().trim();
            if (text.isEmpty()) {
                Toast.makeText(cxt, "لطفاً شماره حزب را وارد کنید", Toast.LENGTH_SHORT).show();
                return;
            }
            hizbValue[0] = Integer.parseInt(ArrayPickerDialog.normalizeDigits(text));
            selArr[0] = new Verse(hizbValue[0], cxt, 5, tId);
        }

        // If no branch matched, for example btnPage while mode is not 1, an earlier value left in
        // selArr[0] is still used here.
        if (selArr[0] != null) {
            Log.e("GOTOAYEDIALOG", "show: BTsNAVE id" + selArr[0].id + " num " + selArr[0].shaye + " SNum" + selArr[0].shso);
            Verse resolved = c.buildResult(selArr[0]);
            c.selectionListener.onResult(resolved);
        } else {
            Toast.makeText(cxt, "لطفاً یک گزینه معتبر انتخاب کنید", Toast.LENGTH_SHORT).show();
        }
        // Runs after both the result and the invalid-choice toast, so reaching this point always
        // closes the dialog.
        dialog.dismiss();
    }
}
