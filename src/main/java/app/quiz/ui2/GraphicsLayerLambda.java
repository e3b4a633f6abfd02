package app.quiz.ui2;

/**
 * Builds graphics-layer values from two states. Both branches read the states each time i runs, so
 * the result follows later state changes without a new instance.
 */
public final class GraphicsLayerLambda implements x6.c_2 {
    public final Y.V0_2 secondState;
    public final Y.V0_2 firstState;
    public final int id;

    // 0: alpha from firstState, scaleX/Y from secondState
    // otherwise: scaleX/Y from firstState, translationY from secondState
    public GraphicsLayerLambda(final Y.V0_2 firstState, final Y.V0_2 secondState, final int id) {
        this.id = id;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final Object i(final Object o) {
        // Any id other than 0 takes the default branch.
        switch (this.id) {
            case 0: {
                final s0.H_2 graphicsScope = (s0.H_2) o;
                graphicsScope.b(((Number) this.firstState.getValue()).floatValue());
                // One value from secondState feeds both g and k. In the default branch, firstState
                // plays that role.
                graphicsScope.g(((Number) this.secondState.getValue()).floatValue());
                graphicsScope.k(((Number) this.secondState.getValue()).floatValue());
                return k6.m_2.a;
            }
            default: {
                final s0.H_2 graphicsScope2 = (s0.H_2) o;
                graphicsScope2.g(((Number) this.firstState.getValue()).floatValue());
                graphicsScope2.k(((Number) this.firstState.getValue()).floatValue());
                graphicsScope2.s(((Number) this.secondState.getValue()).floatValue());
                return k6.m_2.a;
            }
        }
    }
}
