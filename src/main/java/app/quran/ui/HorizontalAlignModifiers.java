/*
 * Wraps ColumnScopeInstance.align behind one shared instance, so code holding this type, like the
 * Card branches in ComposableSlot, can align a child horizontally.
 */
package app.quran.ui;

import androidx.compose.foundation.layout.HorizontalAlignElement;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.foundation.layout.ColumnScopeInstance;

public final class HorizontalAlignModifiers {
    public static final HorizontalAlignModifiers instance = new HorizontalAlignModifiers();

    /**
     * Returns modifier aligned horizontally in its column (ColumnScope.align).
     */
    public final Modifier horizontalAlign(Modifier modifier, Alignment.Horizontal alignment) {
        return ColumnScopeInstance.INSTANCE.align(modifier,
                alignment);
    }
}
