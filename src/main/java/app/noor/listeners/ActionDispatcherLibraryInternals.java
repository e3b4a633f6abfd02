/*
 * Holds several behaviours that one kind field selects between: a map that returns its input, an
 * event fan-out to one of five target callbacks, a colour transfer with sRGB curves and curves
 * passed to ColorTransfers, and a DrawerLayout window-insets handler. No method here changes kind,
 * so each instance gives one fixed answer per method.
 */
package app.noor.listeners;

import android.view.View;
import androidx.drawerlayout.widget.DrawerLayout;
import app.animation.FloatMapping;
import app.color.ColorTransfers;
import app.color.TransferFunction;
import app.dispatch.ListenerAction;
import app.dispatch.ListenerEvent;
import app.dispatch.ListenerTarget;
import app.insets.InsetsImpl;
import app.insets.InsetsState;

/**
 * Parts of the R8-merged ActionDispatcher that are library internals (the identity easing, a list
 * listener's event fan-out, the sRGB and extended colour transfer curves, DrawerLayout's own window
 * insets handling, kind 1): nothing in the app creates these kinds. Kept out of the build.
 */
final class ActionDispatcherLibraryInternals {
    /**
     * Chooses the branch in each switching method below; a kind a method does not list falls to
     * that method's default.
     */
    int kind;

    /**
     * Returns the input for every kind, so 0.25 maps to 0.25.
     */
    public float map(float value) {
        return value;
    }

    public void invoke(ListenerTarget target, ListenerEvent event) {
        // Any kind outside 19 to 22 falls to onReleased rather than being ignored.
        switch (this.kind) {
            case 19:
                target.onAdded(event);
                return;
            case 20:
                target.onChanged(event);
                return;
            case 21:
                target.onRemoved(event);
                return;
            case 22:
                target.onCleared();
                return;
            default:
                target.onReleased();
                return;
        }
    }

    public double transfer(double color) {
        switch (this.kind) {
            case 12: {
                // sRGB encoding curve
                double magnitude;
                // The curve is applied to the magnitude and copySign restores the sign, so
                // negative inputs mirror the positive curve; this case inverts case 13, with a
                // linear part below the threshold and a power part above it.
                if (color < 0.0) {
                    magnitude = -color;
                } else {
                    magnitude = color;
                }
                return Math.copySign(magnitude >= 0.0031308049535603718
                        ? (Math.pow(magnitude, 0.4166666666666667) - 0.05213270142180095) / 0.9478672985781991
                        : magnitude / 0.07739938080495357, color);
            }
            case 13: {
                // sRGB decoding curve
                double magnitude;
                if (color < 0.0) {
                    magnitude = -color;
                } else {
                    magnitude = color;
                }
                // Example: -0.01 has magnitude 0.01, below 0.04045, so the linear branch gives
                // 0.07739938 × 0.01 ≈ 0.000774, and copySign returns about -0.000774.
                return Math.copySign(magnitude >= 0.04045
                        ? Math.pow(0.9478672985781991 * magnitude + 0.05213270142180095, 2.4)
                        : 0.07739938080495357 * magnitude, color);
            }
            case 14: {
                // Cases 14 to 17 hand the colour to ColorTransfers: even kinds encode and odd
                // kinds decode, 14 and 15 with curveParams, 16 and 17 with extendedParams.
                float[] primaries = ColorTransfers.primaries;
                return ColorTransfers.encodeCurve(ColorTransfers.curveParams, color);
            }
            case 15: {
                float[] primaries = ColorTransfers.primaries;
                return ColorTransfers.decodeCurve(ColorTransfers.curveParams, color);
            }
            case 16: {
                float[] primaries = ColorTransfers.primaries;
                return ColorTransfers.encodeExtended(ColorTransfers.extendedParams, color);
            }
            case 17: {
                float[] primaries = ColorTransfers.primaries;
                return ColorTransfers.decodeExtended(ColorTransfers.extendedParams, color);
            }
            default:
                // Any other kind returns the colour unchanged.
                return color;
        }
    }

    public InsetsState onApplyInsets(View view, InsetsState windowInsets) {
        switch (this.kind) {
            case 1: {
                int[] layoutAttrs = DrawerLayout.P;
                DrawerLayout layout = (DrawerLayout) view;
                InsetsImpl impl = windowInsets.impl;
                int top = impl.systemInsets().top;
                boolean hasTopInset;
                // Only a positive top system inset sets the flag; zero leaves it false.
                if (top > 0) {
                    hasTopInset = true;
                } else {
                    hasTopInset = false;
                }
                layout.J = windowInsets;
                layout.K = hasTopInset;
                // Drawing is skipped only when there is neither a top inset nor a background.
                layout.setWillNotDraw(!hasTopInset && layout.getBackground() == null);
                // The stored insets and flag take effect on the next layout pass, so a layout is
                // requested after both are set.
                layout.requestLayout();
                // Returns what consumeSystemInsets produces on the impl, not the incoming insets
                // object.
                return impl.consumeSystemInsets();
            }
        }
        // Kinds 8 to 10 and the default stay in ActionDispatcher.
        return null;
    }
}
