/*
 * Opens the color picker for one of the three settings colors. The index given by
 * FontSettingsFragment selects the color key, which is written to the fragment's pendingColorKey
 * before the dialog opens, so the fragment's onColorSelected can later route the result to the
 * right color.
 */
package app.callbacks;

import android.view.View;

public final class SettingsClickListener implements View.OnClickListener {
    public final int index;
    public final FontSettingsFragment fragment;

    public SettingsClickListener(FontSettingsFragment fragment, int i) {
        this.index = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Indexes 1 and 2 both pick "back", 3 and 4 pick "highlight", and 0 and any other index
        // pick "font"; the fragment passes 5 for the font color label. Each branch hands the color
        // currently in the view model to the picker as its starting color.
        switch (this.index) {
            case 0:

                FontSettingsFragment fragment = this.fragment;
                // Must be set before showColorPicker, because the picked color is routed by this
                // key when the dialog answers.
                fragment.pendingColorKey = "font";
                int intValue = fragment.settingsViewModel.fontColor.getValue();
                fragment.showColorPicker(fragment.pendingColorKey, intValue);
                return;
            case 1:

                FontSettingsFragment fragment2 = this.fragment;
                fragment2.pendingColorKey = "back";
                int intValue2 = fragment2.settingsViewModel.pageBackColor.getValue();
                fragment2.showColorPicker(fragment2.pendingColorKey, intValue2);
                return;
            case 2:

                FontSettingsFragment fragment3 = this.fragment;
                fragment3.pendingColorKey = "back";
                int intValue3 = fragment3.settingsViewModel.pageBackColor.getValue();
                fragment3.showColorPicker(fragment3.pendingColorKey, intValue3);
                return;
            case 3:

                FontSettingsFragment fragment4 = this.fragment;
                fragment4.pendingColorKey = "highlight";
                int intValue4 = fragment4.settingsViewModel.highlightColor.getValue();
                fragment4.showColorPicker(fragment4.pendingColorKey, intValue4);
                return;
            case 4:

                FontSettingsFragment fragment5 = this.fragment;
                fragment5.pendingColorKey = "highlight";
                int intValue5 = fragment5.settingsViewModel.highlightColor.getValue();
                fragment5.showColorPicker(fragment5.pendingColorKey, intValue5);
                return;
            default:

                FontSettingsFragment fragment6 = this.fragment;
                fragment6.pendingColorKey = "font";
                int intValue6 = fragment6.settingsViewModel.fontColor.getValue();
                fragment6.showColorPicker(fragment6.pendingColorKey, intValue6);
                return;
        }
    }
}
