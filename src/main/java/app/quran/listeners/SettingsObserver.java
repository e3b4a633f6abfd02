package app.quran.listeners;

import androidx.lifecycle.Observer;


import java.util.HashSet;
import java.util.Set;

public final class SettingsObserver implements Observer {
    public final PageFragment owner;
    public final int kind;

    public SettingsObserver(PageFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object arg) {
        PageFragment pf = owner;
        switch (kind) {
            case 0:
                // Font scale changed
                Float newScale = (Float) arg;
                // Only a changed scale triggers a redraw. Unlike the other settings, this one does
                // not clear the cache first.
                if (newScale != null && !newScale.equals(pf.fontScale)) {
                    pf.fontScale = newScale;
                    pf.showPage();
                }
                break;
            default:
                // Selected line ids changed
                Set<Integer> newSet = (Set<Integer>) arg;
                if (newSet != null) {
                    // Keep a copy of the set
                    pf.pendingLineIds = new HashSet<>(newSet);
                    // Refresh coloring right away when selection mode is on and a verse is current
                    if (Boolean.TRUE.equals(pf.pageViewModel.hasPrevious.getValue())
                            && pf.pageViewModel.getCurrentAya().getValue() != null) {
                        pf.refreshWordColors(pf.pageViewModel.getCurrentAya().getValue());
                    }
                }
                break;
        }
    }
}
