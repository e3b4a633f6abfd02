/*
 * Bottom sheet callback that hides the sheet view once it reaches the hidden state and shows it
 * again once it is expanded.
 */
package app.groups;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class HiddenSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    @Override
    public final void onSlide(View view, float slideOffset) {
    }

    @Override
    public final void onStateChanged(View view, int newState) {
        // 5 and 3 are BottomSheetBehavior.STATE_HIDDEN and STATE_EXPANDED. Every other state
        // leaves visibility unchanged.
        if (newState == 5) {
            view.setVisibility(View.GONE);
        } else if (newState == 3) {
            view.setVisibility(View.VISIBLE);
        }
    }
}
