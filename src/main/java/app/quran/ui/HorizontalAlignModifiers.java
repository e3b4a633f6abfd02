package app.quran.ui;

import androidx.compose.foundation.layout.HorizontalAlignElement;

/**
 * Stateless, and instance is the one shared object. ComposableSlot receives it as the Card scope
 * argument.
 */
public final class HorizontalAlignModifiers {
    public static final HorizontalAlignModifiers instance = new HorizontalAlignModifiers();

    /**
     * Returns modifier combined through a() with a HorizontalAlignElement carrying alignment.
     */
    public final l0.n_2 horizontalAlign(l0.n_2 modifier, l0.d_2 alignment) {
        return modifier.a(new HorizontalAlignElement(
                alignment));
    }
}
