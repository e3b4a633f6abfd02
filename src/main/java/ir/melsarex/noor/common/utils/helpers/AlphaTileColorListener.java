/*
 * Paints an AlphaTileView with each color the picker reports, whether the user made the change or
 * the code did.
 */
package ir.melsarex.noor.common.utils.helpers;

import com.skydoves.colorpickerview.ColorEnvelope;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;

import com.skydoves.colorpickerview.AlphaTileView;

public final class AlphaTileColorListener implements ColorEnvelopeListener {
    public final AlphaTileView tileView;

    public AlphaTileColorListener(AlphaTileView tile) {
        this.tileView = tile;
    }

    @Override
    public final void onColorSelected(ColorEnvelope envelope, boolean fromUser) {
        this.tileView.setPaintColor(envelope.getColor());
    }

}
