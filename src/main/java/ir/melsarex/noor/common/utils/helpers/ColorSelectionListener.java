/*
 * Callback that receives a PickerState when a color is selected.
 */
package ir.melsarex.noor.common.utils.helpers;

import app.ui.colorpicker.PickerState;

public interface ColorSelectionListener {
    void onColorSelected(final PickerState pSt);
}
