/*
 * Keeps the popup position given at construction. onDismiss only copies it into a local and
 * returns, so dismissing the popup changes no state.
 */
package app.ui.adapters;

import android.widget.PopupMenu;

/**
 * PopupMenu.OnDismissListener; dismissing the menu takes no action.
 */
public final class PopupDismissListener implements PopupMenu.OnDismissListener {

    public final int position;

    public PopupDismissListener(int position) {
        this.position = position;
    }

    private final void handleFirstDismiss(PopupMenu popupMenu) {}

    private final void handleSecondDismiss(PopupMenu popupMenu) {}

    private final void handleThirdDismiss(PopupMenu popupMenu) {}

    // ── PopupMenu.OnDismissListener ─────────────────────────────────

    @Override
    public final void onDismiss(PopupMenu popupMenu) {
        int position = this.position;
    }
}
