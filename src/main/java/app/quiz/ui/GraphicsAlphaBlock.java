/*
 * Graphics-layer block whose kind, fixed at construction, picks which layer property follows the
 * captured value: kinds 1 and 2 set both scale axes to it, and kind 0 or any other kind sets the
 * layer's alpha. The value is read from State on each call, so the layer follows an animating
 * value without the block being rebuilt.
 */
package app.quiz.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.GraphicsLayerScope;

public final class GraphicsAlphaBlock implements Function1 {
    public final int kind;
    public final State alpha;

    public GraphicsAlphaBlock(State alpha, int kind) {
        this.alpha = alpha;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        GraphicsLayerScope $this$graphicsLayer = (GraphicsLayerScope) obj;
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter($this$graphicsLayer, "$this$graphicsLayer");
                // The state must hold a Number; for example a value of 0.5 makes the layer half
                // transparent under kind 0 and half size on both axes under kinds 1 and 2.
                float alphaValue = ((Number) this.alpha.getValue()).floatValue();
                $this$graphicsLayer.setAlpha(alphaValue);
                return Unit.INSTANCE;
            case 1:
                Intrinsics.checkNotNullParameter($this$graphicsLayer, "$this$graphicsLayer");
                $this$graphicsLayer.setScaleX(((Number) this.alpha.getValue()).floatValue());
                $this$graphicsLayer.setScaleY(((Number) this.alpha.getValue()).floatValue());
                return Unit.INSTANCE;
            case 2:
                Intrinsics.checkNotNullParameter($this$graphicsLayer, "$this$graphicsLayer");
                $this$graphicsLayer.setScaleX(((Number) this.alpha.getValue()).floatValue());
                $this$graphicsLayer.setScaleY(((Number) this.alpha.getValue()).floatValue());
                return Unit.INSTANCE;
            default:
                Intrinsics.checkNotNullParameter($this$graphicsLayer, "$this$graphicsLayer");
                $this$graphicsLayer.setAlpha(((Number) this.alpha.getValue()).floatValue());
                return Unit.INSTANCE;
        }
    }
}
