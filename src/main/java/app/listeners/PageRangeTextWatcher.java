/*
 * Keeps TenRangeFragment's page bounds in step with its two page fields. After each edit it reads
 * the field it watches and stores the number into fromPage or toPage. It then pushes all four
 * range values to the view model through pushRange.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

public final class PageRangeTextWatcher implements TextWatcher {
    private final int index;
    private final TenRangeFragment owner;

    public PageRangeTextWatcher(TenRangeFragment owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Index 0 watches the from field and any other index watches the to field. An empty or
        // blank field falls back to 1 for from and 604 for to, so clearing the to field while
        // fromPage is 1 pushes pages 1 to 604.
        switch(index) {
            case 0:
                TenRangeFragment owner = this.owner;
                if (!owner.fromPageInput.getText().toString().trim().isEmpty()) {
                    owner.fromPage = Integer.parseInt(owner.fromPageInput.getText().toString().trim());
                } else {
                    owner.fromPage = 1;
                }
                // The step and mode sent along are whatever RangeSelectionListener last stored in
                // the fragment.
                owner.pushRange(owner.fromPage, owner.toPage, owner.rangeStep, owner.rangeMode);
                return;
            default:
                TenRangeFragment owner1 = this.owner;
                if (!owner1.toPageInput.getText().toString().trim().isEmpty()) {
                    owner1.toPage = Integer.parseInt(owner1.toPageInput.getText().toString().trim());
                } else {
                    owner1.toPage = 604;
                }
                owner1.pushRange(owner1.fromPage, owner1.toPage, owner1.rangeStep, owner1.rangeMode);
                return;
        }
    }

    private final void onChangeOne(int start, int before, int count, CharSequence s) {}

    private final void onChangeTwo(int start, int before, int count, CharSequence s) {}

    private final void onChangeThree(int start, int before, int count, CharSequence s) {}

    private final void onChangeFour(int start, int before, int count, CharSequence s) {}

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Neither field needs any work before or during a change, because only afterTextChanged
        // acts.
        switch(index) {
            case 0:
                return;
            default:
        }
        return;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch(index) {
            case 0:
                return;
            default:
        }
        return;
    }
}
