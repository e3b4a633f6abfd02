/*
 * Reacts to the go-to type toggle of the picker dialog. When a button becomes checked, it saves
 * that button's id in shared preferences, then shows the view that matches the chosen type and
 * hides the others according to pickerDialog.mode. Mode 2 drives only the panel, mode 1 switches
 * the panel and the text inputs, and mode 3 switches the two lists. In mode 1 it also moves focus
 * and the soft keyboard to the visible input, or hides the keyboard when no input applies.
 */
package ir.melsarex.noor.common.utils.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButtonToggleGroup;

import ir.melsarex.noor.R;

/**
 * Responsible for the behavior of the "Go to ..." type toggle
 * (Aye / Page / Juz / Hizb) used in {@link ArrayPickerDialog}.
 * Holds references to the panel, lists and input views whose
 * visibility is adjusted when the type changes.
 */
public final class GoToInputToggle implements MaterialButtonToggleGroup.OnButtonCheckedListener {

    public final ArrayPickerDialog pickerDialog;
    public final View              panel;
    public final RecyclerView      ayeList;
    public final EditText          pageInput;
    public final RecyclerView      pageList;
    public final EditText          juzInput;
    public final EditText          hizbInput;

    /**
     * Called when a go-to type button changes state; {@code cycle} is the button's view id.
     */
    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group, int cycle, boolean isChecked) {
        // Unchecking events are skipped, so only the newly checked button's id is saved and
        // applied.
        if (isChecked) {
            Context ctx = pickerDialog.context;
            // Remember the selected go-to type
            PrefsManager prefs = pickerDialog.prefs;
            // The preferences handle is fetched again on each check and stored back on prefs, so
            // prefs.context must be a Context when this runs.
            Context storageContext = (Context) prefs.context;
            SharedPreferences sharedPreferences =
                    storageContext.getSharedPreferences("ir.melsarex.noor.somedata.STORAGE", Context.MODE_PRIVATE);
            prefs.preferences = sharedPreferences;
            sharedPreferences.edit().putInt("SelectedGoType", cycle).apply();
            // At most one flag is true; an id matching none of the four buttons leaves all of them
            // false, which hides every managed view below.
            boolean isAye  = cycle == R.id.btnAye;
            boolean isPage = cycle == R.id.btnPage;
            boolean isJuz  = cycle == R.id.btnJuz;
            boolean isHizb = cycle == R.id.btnHizb;
            // Toggle panel
            if (pickerDialog.mode == 2) {
                panel.setVisibility(isAye ? View.VISIBLE : View.GONE);
            } else {
                // With mode 3 and btnPage checked, for example, panel, ayeList, pageInput,
                // juzInput and hizbInput become GONE and only pageList is VISIBLE; a mode other
                // than 1, 2 or 3 hides all six views.
                panel.setVisibility(isAye && pickerDialog.mode == 1 ? View.VISIBLE : View.GONE);
                ayeList.setVisibility(isAye && pickerDialog.mode == 3 ? View.VISIBLE : View.GONE);
                // Toggle input views
                pageInput.setVisibility(isPage && pickerDialog.mode == 1 ? View.VISIBLE : View.GONE);
                pageList.setVisibility(isPage && pickerDialog.mode == 3 ? View.VISIBLE : View.GONE);
                juzInput.setVisibility(isJuz && pickerDialog.mode == 1 ? View.VISIBLE : View.GONE);
                hizbInput.setVisibility(isHizb && pickerDialog.mode == 1 ? View.VISIBLE : View.GONE);
                // Set focus to the visible input and show keyboard, otherwise hide it
                if (pickerDialog.mode == 1) {
                    // Aye has no text input, so choosing it yields null and takes the
                    // hide-keyboard branch.
                    View focusTarget = isPage ? pageInput :
                            isJuz ? juzInput :
                                    isHizb ? hizbInput : null;
                    if (focusTarget != null) {
                        focusTarget.requestFocus();
                        android.view.inputmethod.InputMethodManager imm =
                                (android.view.inputmethod.InputMethodManager) ctx
                                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.showSoftInput(focusTarget,
                                    android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT);
                        }
                    } else {
                        // This cast requires the dialog's context to be an Activity; the keyboard
                        // is hidden only if some view there currently holds focus.
                        View current = ((android.app.Activity) ctx).getCurrentFocus();
                        if (current != null) {
                            android.view.inputmethod.InputMethodManager imm =
                                    (android.view.inputmethod.InputMethodManager) ctx
                                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (imm != null) {
                                imm.hideSoftInputFromWindow(current.getWindowToken(), 0);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores the references without checking them for null; outside mode 2 every view is
     * dereferenced on each check.
     */
    public GoToInputToggle(ArrayPickerDialog pickerDialog,
                    View panel,
                    RecyclerView ayeList,
                    EditText pageInput,
                    RecyclerView pageList,
                    EditText juzInput,
                    EditText hizbInput) {
        this.pickerDialog = pickerDialog;
        this.panel    = panel;
        this.ayeList  = ayeList;
        this.pageInput = pageInput;
        this.pageList = pageList;
        this.juzInput = juzInput;
        this.hizbInput = hizbInput;
    }
}
