package app.quiz.ui2;

import app.checks.ComposeChecks;
import app.functions.ColorSink;
import app.graphics.GraphicsLayerScope;
import app.kotlin.Unit;

/**
 * Graphics-layer block whose alpha depends only on the flag given at construction.
 */
public final class FadeLayerBlock implements ColorSink {
    public final boolean visible;

    public FadeLayerBlock(boolean z) {
        this.visible = z;
    }

    @Override // app.functions.ColorSink
    public final Object invoke(Object obj) {
        GraphicsLayerScope graphicsLayer = (GraphicsLayerScope) obj;
        ComposeChecks.checkParameter(graphicsLayer, "$this$graphicsLayer");
        // A true flag gives alpha 0, fully hidden but still laid out; false gives fully opaque.
        graphicsLayer.setAlpha(this.visible ? 0.0f : 1.0f);
        return Unit.INSTANCE;
    }
}
