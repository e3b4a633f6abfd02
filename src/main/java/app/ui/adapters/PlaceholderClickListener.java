/*
 * Click listener whose five-argument constructor ignores its arguments and sets mode 0, while the
 * no-argument constructor sets mode 1, for which onClick returns without doing anything.
 */
package app.ui.adapters;

import android.view.View;

public final class PlaceholderClickListener implements View.OnClickListener {
    public final int mode;

    private void handleClick(View view) {}

    public PlaceholderClickListener(Object adapter, String position, String verse, String startSign, String endSign) {
        this.mode = 0;
    }

    public PlaceholderClickListener() {
        this.mode = 1;
    }

    @Override
    public void onClick(View view) {
        switch(mode) {
            case 0:
                throw null;
            default:
                return;
        }

    }
}
