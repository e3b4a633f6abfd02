/*
 * Reloads the ActivityHifzList list on each text change using the trimmed search text, and swaps a
 * clear button with a search icon.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import ir.melsarex.noor.ui.hifz.ActivityHifzList;

public final class SearchTextWatcher implements TextWatcher {
    public final ActivityHifzList activity;
    public final ImageButton clearButton;
    public final ImageView searchIcon;

    public SearchTextWatcher(ActivityHifzList activity, ImageButton imageButton, ImageView imageView) {
        this.activity = activity;
        this.clearButton = imageButton;
        this.searchIcon = imageView;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        ActivityHifzList activityHifzList = this.activity;
        // Any active selection mode is left before the list reloads.
        if (activityHifzList.selectionMode) {
            activityHifzList.toggleSelectionMode();
        }
        // The query is read from the static searchEditText rather than from the charSequence
        // argument, and then trimmed.
        activityHifzList.loadList(ActivityHifzList.searchEditText.getText().toString().trim());
        boolean isEmpty = ActivityHifzList.searchEditText.getText().toString().trim().isEmpty();
        View clear = this.clearButton;
        ImageView imageView = this.searchIcon;
        // Whitespace-only text counts as empty: "  " trims to "", which hides the clear button and
        // shows the icon. Any other text does the reverse.
        if (isEmpty) {
            clear.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            return;
        }
        clear.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.GONE);
    }
}
