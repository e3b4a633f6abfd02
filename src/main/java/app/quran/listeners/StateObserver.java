/*
 * Watches the layout mode (kind 0) or another integer state (any other kind), keeping the last
 * seen value in last to skip repeats. A layout-mode change resets fontScale for modes 1 and 2,
 * then clears the cache and redraws. Other updates reapply frame visibility every time, but redraw
 * only when the value differs from one seen before.
 */
package app.quran.listeners;

import androidx.lifecycle.Observer;

public final class StateObserver implements Observer {
    public final PageFragment owner;
    public Integer last;
    public final int kind;

    public StateObserver(PageFragment owner, int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.owner = owner;
                // Kind 1 starts with no previous value, so its first update only sets the borders
                // and records the value, without a redraw.
                this.last = null;
                break;
            default:
                this.owner = owner;
                this.last = owner.layoutMode;
                break;
        }
    }

    @Override
    public final void onChanged(Object newValue) {
        switch (this.kind) {
            case 0:
                // Layout mode changed
                Integer n = (Integer) newValue;
                if (n != null) {
                    if (!n.equals(this.last)) {
                        PageFragment pf = this.owner;
                        pf.layoutMode = n;
                        // Set default font scale based on layout mode
                        if (pf.layoutMode == 1) {
                            pf.fontScale = 1.0f;
                        } else if (pf.layoutMode == 2) {
                            // Layout mode 2 uses the stored page font scale, or 1.5 when that is
                            // null. Modes other than 1 and 2 keep the current fontScale.
                            Float f = pf.settingsViewModel.pageFontScale.getValue() != null ?
                                    pf.settingsViewModel.pageFontScale.getValue() : 1.5f;
                            pf.fontScale = f;
                        }
                        this.last = n;
                        pf.clearCache();
                        pf.showPage();
                    }
                }
                break;
            default:
                // Redraw the page when the value changes after the first update
                Integer night = (Integer) newValue;
                if (night != null) {
                    PageFragment pf2 = this.owner;
                    pf2.setBordersVisible(pf2.displayViewModel.hasFrame.getValue());
                    Integer currentTheme = this.last;
                    if (currentTheme != null && !currentTheme.equals(night)) {
                        pf2.layoutPending = false;
                        pf2.clearCache();
                        pf2.showPage();
                    }
                    this.last = night;
                }
                break;
        }
    }
}
