/*
 * Saves one of two repeat settings on the audio settings fragment when a field loses focus. The
 * kind fixed at construction picks the setting: 0 calls saveRepeatLimit and any other kind calls
 * saveRepeatAye.
 */
package app.callbacks;

import android.view.View;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final int kind;
    public final AudioSettingsFragment owner;

    public FocusChangeListener(AudioSettingsFragment frag, int kind) {
        this.kind = kind;
        this.owner = frag;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // Only 0 is tested, so a listener built with kind 1, 2 or any other value runs the default
        // branch.
        switch (kind) {
            case 0:
                if (!hasFocus) {
                    owner.saveRepeatLimit();
                } else {
                    // Gaining focus saves nothing; the unused getClass call throws
                    // NullPointerException only if owner is null.
                    owner.getClass();
                }
                return;
            default:
                if (!hasFocus) {
                    owner.saveRepeatAye();
                } else {
                    owner.getClass();
                }
                return;
        }
    }
}
