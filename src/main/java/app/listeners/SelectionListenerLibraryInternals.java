package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import app.popup.MenuPopupPanel;

/**
 * Library internals R8 merged into SelectionListener: its default kind is appcompat's
 * ListPopupWindow item-selected handler. Nothing in the app creates it; the served library runs its
 * own. Kept out of the build.
 */
final class SelectionListenerLibraryInternals {
    int kind;
    Object localObj;

    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (kind) {
            default:
                // -1 is AdapterView.INVALID_POSITION, and it leaves the drop-down's selection
                // state untouched.
                if (position != -1 && ((MenuPopupPanel) localObj).dropDownList != null) {
                    ((MenuPopupPanel) localObj).dropDownList.setListSelectionHidden(false);
                }
                return;
        }
    }
}
