/*
 * Runs a verse text search on each keystroke and shows the results in a RecyclerView, on one of
 * two screens chosen by mode. Mode 0 treats the activity as ActivityManageAyat and stores the
 * results in its searchResults field. Any other mode treats it as ActivitySelectForHifz and stores
 * them in pendingAyahs. In both cases the clear icon is hidden for empty input and shown
 * otherwise, and the list gets a new MultiTypeAdapter over the stored results. Only onTextChanged
 * does this work, so the search runs while the text changes.
 */
package app.listeners;

import base.BaseActivity;
import app.ui.adapters.MultiTypeAdapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import ir.melsarex.noor.ui.hifz.ActivityManageAyat;
import ir.melsarex.noor.ui.hifz.ActivitySelectForHifz;

public final class VerseSearchTextWatcher implements TextWatcher {
    /**
     * Selects the screen: 0 is the manage-verses screen, and every other value is the hifz
     * selection screen. The activity passed in must match, or the cast in onTextChanged throws
     * ClassCastException.
     */
    public final int mode;
    public final BaseActivity activity;
    public final EditText searchInput;
    public final ImageView clearButton;
    public final RecyclerView resultList;

    public VerseSearchTextWatcher(BaseActivity baseActivity, EditText editText, ImageView imageView, RecyclerView recyclerView, int mode) {
        this.mode = mode;
        this.activity = baseActivity;
        this.searchInput = editText;
        this.clearButton = imageView;
        this.resultList = recyclerView;
    }

    private final void onEditableEdited(Editable editable) {
    }

    private final void onEditableSettled(Editable editable) {
    }

    private final void onSequenceChanging(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onSequenceChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        int mode = this.mode;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int mode = this.mode;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.mode) {
            case 0:
                EditText input = this.searchInput;
                // Trimmed first, so input of only spaces counts as empty: the clear icon is hidden
                // and the fixed default query runs instead of a search for blanks.
                boolean inputEmpty = input.getText().toString().trim().isEmpty();
                ImageView clearIcon = this.clearButton;
                ActivityManageAyat activityManageAyat = (ActivityManageAyat) this.activity;
                if (inputEmpty) {
                    clearIcon.setVisibility(View.GONE);
                    // An empty box still runs a search, with a fixed query, so the activity's
                    // results are replaced and not left from the last typed text.
                    activityManageAyat.searchResults = activityManageAyat.repository.searchText("به صورت پیش فرض");
                } else {
                    activityManageAyat.searchResults = activityManageAyat.repository.searchText(input.getText().toString().trim());
                    clearIcon.setVisibility(View.VISIBLE);
                }
                // Any exception from building or setting the adapter is only logged, and
                // searchResults keeps the new results either way.
                try {
                    this.resultList.setAdapter(new MultiTypeAdapter(activityManageAyat.searchResults));
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            // Every mode other than 0 lands here, for example 1 or -1.
            default:
                EditText hifzInput = this.searchInput;
                boolean hifzInputEmpty = hifzInput.getText().toString().trim().isEmpty();
                ImageView hifzClearIcon = this.clearButton;
                ActivitySelectForHifz activitySelectForHifz = (ActivitySelectForHifz) this.activity;
                if (hifzInputEmpty) {
                    hifzClearIcon.setVisibility(View.GONE);
                    activitySelectForHifz.pendingAyahs = activitySelectForHifz.dataRepository.searchText("به صورت پیش فرض");
                } else {
                    activitySelectForHifz.pendingAyahs = activitySelectForHifz.dataRepository.searchText(hifzInput.getText().toString().trim());
                    hifzClearIcon.setVisibility(View.VISIBLE);
                }
                try {
                    this.resultList.setAdapter(new MultiTypeAdapter(activitySelectForHifz.pendingAyahs));
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
        }
    }
}
