/*
 * Bottom sheet callback that, once the sheet is hidden, hides both the sheet view and the given
 * button and shows the given card.
 */
package app.groups;

import android.view.View;
import android.widget.ImageButton;

import androidx.cardview.widget.CardView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class SheetButtonCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final ImageButton button;
    public final CardView card;

    public SheetButtonCallback(ImageButton btn, CardView card) {
        this.button = btn;
        this.card = card;
    }

    @Override
    public final void onSlide(View view, float slideOffset) {
    }

    @Override
    public final void onStateChanged(View view, int newState) {
        // 5 is STATE_HIDDEN and 3 is STATE_EXPANDED. On expand, only the sheet view is shown
        // again, and the button and card are left as they are.
        if (newState == 5) {
            view.setVisibility(View.GONE);
            button.setVisibility(View.GONE);
            card.setVisibility(View.VISIBLE);
        } else if (newState == 3) {
            view.setVisibility(View.VISIBLE);
        }
    }
}
