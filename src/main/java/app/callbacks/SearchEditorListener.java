/*
 * Handles the search field's keyboard search action: it trims the field's text and, if anything
 * remains, asks the activity to fetch classes for it and hides the keyboard.
 */
package app.callbacks;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import ir.melsarex.noor.ui.classesSection.ActivityMainPageClass;

public final class SearchEditorListener implements TextView.OnEditorActionListener {

    public final ActivityMainPageClass activity;
    public final EditText input;


    public SearchEditorListener(ActivityMainPageClass activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }
    @Override
    public final boolean onEditorAction (TextView v,int actionId, KeyEvent event){
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // If input is not empty, perform searchOnly
                String query = input.getText().toString().trim();
                // A blank or whitespace-only query triggers no fetch, but the action is still
                // reported as handled below.
                if (!query.isEmpty()) {
                    activity.fetchClassesByType(query);
                    activity.hideKeyboard();
                }
                return true; // Indicate the event has been handled
            }
            return false; // Let the system handle the event
    }

}
