/*
 * Graphics-layer block that sets the layer's alpha from one flag captured at construction: fully
 * transparent when the flag is true, fully opaque when it is false.
 */
package app.quiz.ui;

import androidx.compose.ui.graphics.GraphicsLayerScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FadeLayerBlock implements Function1 {
    public final boolean visible;

    public FadeLayerBlock(boolean z) {
        this.visible = z;
    }

    @Override
    public final Object invoke(Object obj) {
        GraphicsLayerScope graphicsLayer = (GraphicsLayerScope) obj;
        Intrinsics.checkNotNullParameter(graphicsLayer, "$this$graphicsLayer");
        graphicsLayer.setAlpha(this.visible ? 0.0f : 1.0f);
        return Unit.INSTANCE;
    }
}
