package app.quiz.ui2;

/**
 * Applies the animated scale and alpha states to a graphics layer.
 */
public final class GraphicsLayerLambda2 implements x6.c_2 {
    public final Y.V0_2 alpha;
    public final Y.V0_2 scaleX;
    public final Y.V0_2 scaleY;
    public final int index;

    /**
     * Parameters arrive as scaleX, scaleY, alpha, which is not the field declaration order, so
     * callers must follow this signature.
     */
    public GraphicsLayerLambda2(Y.V0_2 stateHolder, Y.V0_2 stateHolder2, Y.V0_2 stateHolder3, int i) {
        this.index = i;
        this.scaleX = stateHolder;
        this.scaleY = stateHolder2;
        this.alpha = stateHolder3;
    }

    /**
     * Both index branches apply the same three values. The states are read on each call, so the
     * latest animated values reach the layer.
     */
    @Override
    public final Object i(Object obj) {
        int i = this.index;
        s0.H_2 graphicsLayerScope = (s0.H_2) obj;
        switch (i) {
            case 0:
                graphicsLayerScope.s(((Number) this.scaleX.getValue()).floatValue());
                graphicsLayerScope.f(((Number) this.scaleY.getValue()).floatValue());
                graphicsLayerScope.b(((Number) this.alpha.getValue()).floatValue());
                break;
            default:
                graphicsLayerScope.s(((Number) this.scaleX.getValue()).floatValue());
                graphicsLayerScope.f(((Number) this.scaleY.getValue()).floatValue());
                graphicsLayerScope.b(((Number) this.alpha.getValue()).floatValue());
                break;
        }
        return k6.m_2.a;
    }
}
