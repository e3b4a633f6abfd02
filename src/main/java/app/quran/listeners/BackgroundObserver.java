/*
 * Observes one of three page settings, chosen by kind: 0 for fullscreen, 1 for fit-to-screen, and
 * any other value for background color. A boolean setting triggers a rebuild through clearCache
 * then showPage. This happens only in the layout mode it belongs to, and only when the value
 * differs from the fragment's stored copy, which is updated first. A color change repaints the
 * root and, in line layout, stripes the rows.
 */
package app.quran.listeners;

import android.view.View;

import androidx.lifecycle.Observer;

public final class BackgroundObserver implements Observer {
    public final PageFragment owner;
    public final int kind;

    public BackgroundObserver(PageFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object arg) {
        PageFragment pf = owner;
        switch (kind) {
                case 0:
                    // Fullscreen setting changed
                    Boolean pref = (Boolean) arg;
                    if (pref != null) {
                        // Fullscreen matters only in layout mode 2. An equal value causes no
                        // redraw, and a new one is stored before clearCache and showPage run.
                        if (pf.layoutMode == 2 && !pref.equals(pf.fullscreenEnabled)) {
                            pf.fullscreenEnabled = pref;
                            pf.clearCache();
                            pf.showPage();
                        }
                    }
                    break;
                case 1:
                    // Fit-to-screen setting changed
                    Boolean useCustomLayout = (Boolean) arg;
                    if (useCustomLayout != null) {
                        // Fit-to-screen takes effect only in layout mode 1 with orientation 2. In
                        // any other state the stored value stays unchanged, so a later update is
                        // compared with the old value.
                        if (pf.layoutMode == 1 &&
                                !useCustomLayout.equals(pf.fitToScreenEnabled) && pf.orientation == 2) {
                            pf.fitToScreenEnabled = useCustomLayout;
                            pf.clearCache();
                            pf.showPage();
                        }
                    }
                    break;
                default:
                    // Background color changed
                    Integer bgColor = (Integer) arg;
                    if (bgColor != null) {
                        // Apply color to root layout
                        pf.contentLayout.setBackgroundColor(pf.isNightMode() ? PageFragment.darkTextColor : bgColor);
                        // Apply alternating row colors when striping is enabled in line layout
                        if (pf.settingsViewModel.pageType.getValue() == 2 &&
                                pf.layoutMode == 2 && pf.ayahFlexbox != null &&
                                pf.ayahFlexbox.getChildCount() != 0) {
                            int darkerColor = PageFragment.darkenColor(bgColor, 0.97f); // Subtle darker variant
                            boolean nightMode = pf.isNightMode();
                            // Rows alternate starting with the darker shade at index 0: 0 darker,
                            // 1 base, 2 darker. Night mode uses nightSurfaceColor and
                            // nightBackgroundColor in the same pattern.
                            for (int i = 0; i < pf.ayahFlexbox.getChildCount(); i++) {
                                View child = pf.ayahFlexbox.getChildAt(i);
                                if ((i + 1) % 2 == 0) {
                                    // Children at odd 0-based positions keep the base color
                                    child.setBackgroundColor(nightMode ? PageFragment.nightBackgroundColor : bgColor);
                                } else {
                                    child.setBackgroundColor(nightMode ? PageFragment.nightSurfaceColor : darkerColor);
                                }
                            }
                        }
                    }
                    break;
        }
    }
}
