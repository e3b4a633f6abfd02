/*
 * Supplies a graphics-layer block that copies two State values onto the layer's transform
 * properties each time the block runs. Which property takes which state is chosen by id, and any
 * id other than 0 uses the second mapping.
 */
package app.quiz.ui;

import androidx.compose.runtime.State;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.graphics.GraphicsLayerScope;

public final class GraphicsLayerLambda implements Function1 {
    public final State secondState;
    public final State firstState;
    public final int id;

    // 0: alpha from firstState, scaleX/Y from secondState
    // otherwise: scaleX/Y from firstState, translationY from secondState
    public GraphicsLayerLambda(final State firstState, final State secondState, final int id) {
        this.id = id;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke(final Object o) {
        switch (this.id) {
            case 0: {
                final GraphicsLayerScope graphicsScope = (GraphicsLayerScope) o;
                // The states are read inside the layer block, so a change can refresh the layer
                // without recomposing the caller; each State must hold a Number, or the cast
                // throws ClassCastException.
                graphicsScope.setAlpha(((Number) this.firstState.getValue()).floatValue());
                // Both axes read the same state, so scaling stays uniform; a value of 1.2 enlarges
                // width and height by 20 percent.
                graphicsScope.setScaleX(((Number) this.secondState.getValue()).floatValue());
                graphicsScope.setScaleY(((Number) this.secondState.getValue()).floatValue());
                return Unit.INSTANCE;
            }
            default: {
                final GraphicsLayerScope graphicsScope2 = (GraphicsLayerScope) o;
                graphicsScope2.setScaleX(((Number) this.firstState.getValue()).floatValue());
                graphicsScope2.setScaleY(((Number) this.firstState.getValue()).floatValue());
                // The second state shifts the layer vertically by its value in pixels, while the
                // first state scales both axes together.
                graphicsScope2.setTranslationY(((Number) this.secondState.getValue()).floatValue());
                return Unit.INSTANCE;
            }
        }
    }
}
