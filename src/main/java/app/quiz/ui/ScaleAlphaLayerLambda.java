/*
 * Graphics-layer block that copies three animated float states into a layer's scaleX, scaleY and
 * alpha each time it is invoked.
 */
package app.quiz.ui;

import androidx.compose.runtime.State;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.graphics.GraphicsLayerScope;

/**
 * Applies the animated scale and alpha states to a graphics layer.
 */
public final class ScaleAlphaLayerLambda implements Function1 {
    public final State alpha;
    public final State scaleX;
    public final State scaleY;
    public final int index;

    /**
     * The constructor takes scaleX, scaleY, alpha and then index, an order that differs from the
     * field order, so callers must pass the states in that sequence.
     */
    public ScaleAlphaLayerLambda(State stateHolder, State stateHolder2, State stateHolder3, int i) {
        this.index = i;
        this.scaleX = stateHolder;
        this.scaleY = stateHolder2;
        this.alpha = stateHolder3;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.index;
        GraphicsLayerScope graphicsLayerScope = (GraphicsLayerScope) obj;
        // Every value of index runs the same three setters; each state must hold a Number or the
        // cast throws.
        switch (i) {
            case 0:
                graphicsLayerScope.setScaleX(((Number) this.scaleX.getValue()).floatValue());
                graphicsLayerScope.setScaleY(((Number) this.scaleY.getValue()).floatValue());
                graphicsLayerScope.setAlpha(((Number) this.alpha.getValue()).floatValue());
                break;
            default:
                graphicsLayerScope.setScaleX(((Number) this.scaleX.getValue()).floatValue());
                graphicsLayerScope.setScaleY(((Number) this.scaleY.getValue()).floatValue());
                graphicsLayerScope.setAlpha(((Number) this.alpha.getValue()).floatValue());
                break;
        }
        return Unit.INSTANCE;
    }
}
