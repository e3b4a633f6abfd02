package app.quran.ui;

import androidx.compose.foundation.layout.HorizontalAlignElement;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

/**
 * Stateless, and instance is the one shared object. ComposableSlot receives it as the Card scope
 * argument.
 */
public final class HorizontalAlignModifiers {
    public static final HorizontalAlignModifiers instance = new HorizontalAlignModifiers();

    /**
     * Returns modifier combined through a() with a HorizontalAlignElement carrying alignment.
     */
    public final Modifier horizontalAlign(Modifier modifier, Alignment.Horizontal alignment) {
        return modifier.a(new HorizontalAlignElement(
                alignment));
    }
}
