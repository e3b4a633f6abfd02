/*
 * Click handler for the highlighted-words screen. Mode 0 toggles the filter panel between visible
 * and gone with an animated layout change, and any other mode opens the highlight categories
 * screen.
 */
package app.ui.listeners;

import android.content.Intent;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;

import ir.melsarex.noor.ui.bookmarks.HighlightCategoriesActivity;
import ir.melsarex.noor.ui.bookmarks.HighlightedWordsActivity;

public final class HighlightedWordsClickListener implements View.OnClickListener {

    public final int mode;
    public final HighlightedWordsActivity activity;

    public HighlightedWordsClickListener(HighlightedWordsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        switch (mode) {

            case 0:
                // Must run before the visibility change, so the transition framework captures the
                // old layout and animates the parent to the new one.
                TransitionManager.beginDelayedTransition(
                        (ViewGroup) activity.filterView.getParent()
                );

                // Anything not VISIBLE, including INVISIBLE, is switched to VISIBLE.
                if (activity.filterView.getVisibility() == View.VISIBLE) {
                    activity.filterView.setVisibility(View.GONE);
                } else {
                    activity.filterView.setVisibility(View.VISIBLE);
                }

                return;

            default:
                Intent intent = new Intent(
                        activity,
                        HighlightCategoriesActivity.class
                );

                activity.startActivity(intent);
        }
    }
}
