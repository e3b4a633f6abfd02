/*
 * Handles the two radio groups of TenRangeFragment. Each choice writes the fragment's public range
 * fields directly and then calls pushRange, so the view model always receives from page, to page,
 * step and mode together.
 */
package app.listeners;

import android.view.View;
import android.widget.RadioGroup;

import ir.melsarex.noor.R;

public final class RangeSelectionListener implements RadioGroup.OnCheckedChangeListener {
    private final TenRangeFragment owner;
    private final int mode;

    public RangeSelectionListener(TenRangeFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // Mode 0 serves rg_moroortype and any other mode serves rg_range, as wired in
        // TenRangeFragment.
        switch(mode) {
            case 0:
                TenRangeFragment owner0 = owner;
                // ch_moroorfromhere maps to mode 1 and ch_moroorfrombegining to mode 2. Any other
                // id leaves rangeMode as it was, but the values are still pushed.
                if (checkedId == R.id.ch_moroorfromhere) {
                    owner0.rangeMode = 1;
                } else if (checkedId == R.id.ch_moroorfrombegining) {
                    owner0.rangeMode = 2;
                }
                owner0.pushRange(owner0.fromPage, owner0.toPage, owner0.rangeStep, owner0.rangeMode);
                return;
            default:
                TenRangeFragment owner1 = owner;
                // Both custom-range views are hidden first, so only the ch_customRange branch
                // shows them again.
                owner1.customRangeLayout.setVisibility(View.GONE);
                owner1.longMoroorCard.setVisibility(View.GONE);
                // Each preset sets a fixed page span with step 1 and mode 1, replacing whatever
                // mode the other group had set. For example, ch_j15 gives pages 1 to 5 and ch_j30
                // gives page 30 alone.
                if (checkedId == R.id.ch_j1) {
                    owner1.fromPage = 1;
                    owner1.toPage = 1;
                    owner1.rangeStep = 1;
                    owner1.rangeMode = 1;
                } else if (checkedId == R.id.ch_j13) {
                    owner1.fromPage = 1;
                    owner1.toPage = 3;
                    owner1.rangeStep = 1;
                    owner1.rangeMode = 1;
                } else if (checkedId == R.id.ch_j15) {
                    owner1.fromPage = 1;
                    owner1.toPage = 5;
                    owner1.rangeStep = 1;
                    owner1.rangeMode = 1;
                } else if (checkedId == R.id.ch_j110) {
                    owner1.fromPage = 1;
                    owner1.toPage = 10;
                    owner1.rangeStep = 1;
                    owner1.rangeMode = 1;
                } else if (checkedId == R.id.ch_j120) {
                    owner1.fromPage = 1;
                    owner1.toPage = 20;
                    owner1.rangeStep = 1;
                    owner1.rangeMode = 1;
                } else if (checkedId == R.id.ch_j30) {
                    owner1.fromPage = 30;
                    owner1.toPage = 30;
                    owner1.rangeStep = 1;
                    owner1.rangeMode = 1;
                } else if (checkedId == R.id.ch_j130) {
                    owner1.fromPage = 1;
                    owner1.toPage = 30;
                    owner1.rangeStep = 1;
                    owner1.rangeMode = 1;
                } else if (checkedId == R.id.ch_customRange) {
                    owner1.customRangeLayout.setVisibility(View.VISIBLE);
                    owner1.longMoroorCard.setVisibility(View.VISIBLE);
                    // Reads both inputs as they stand. rangeStep becomes 2 and rangeMode keeps its
                    // previous value.
                    // Until both inputs hold numbers the previous pages are kept.
                    try {
                        int from = Integer.parseInt(owner1.fromPageInput.getText().toString().trim());
                        owner1.toPage = Integer.parseInt(owner1.toPageInput.getText().toString().trim());
                        owner1.fromPage = from;
                    } catch (NumberFormatException e) {
                        // keep previous fromPage and toPage
                    }
                    // Step 2 is set only here, which marks a custom span apart from the presets,
                    // since they all use step 1.
                    owner1.rangeStep = 2;
                }
                // An id that matches no branch still pushes the current values unchanged, with
                // both custom views left hidden.
                owner1.pushRange(owner1.fromPage, owner1.toPage, owner1.rangeStep, owner1.rangeMode);
                return;
        }
    }
}
