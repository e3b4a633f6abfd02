package ir.melsarex.noor.common.utils.helpers;

import app.ui.colorpicker.listeners.ColorChangeListener;

import com.skydoves.colorpickerview.AlphaTileView;

/**
 * Keeps the tile view that shows the color currently picked.
 */
public final class AlphaTileColorListener implements ColorChangeListener {
    public final AlphaTileView tileView;

    public AlphaTileColorListener(AlphaTileView tile) {
        this.tileView = tile;
    }

}
