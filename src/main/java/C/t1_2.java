/*
 * Per-frame callback that moves the value in a v1_2 toward the fixed target v1_2.f and reports
 * each step's change to m. Each frame animates from the current value and velocity over the time
 * since the previous frame. It then stores the new value, velocity and frame time back into the
 * shared state.
 */
package C;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class t1_2 implements Function1 {
    public final v1_2 k;
    public final float l;
    public final Function1 m;

    public t1_2(v1_2 state, float scale, Function1 onDelta) {
        this.k = state;
        this.l = scale;
        m = onDelta;
    }

    @Override
    public final Object invoke(Object o) {
        long frameTime = (Long) o;
        v1_2 state = this.k;
        // Long.MIN_VALUE marks that no frame has been seen yet, so the first frame measures zero
        // elapsed time.
        if (state.b == Long.MIN_VALUE) {
            state.b = frameTime;
        }
        float start;
        z.n_2 startVector = new z.n_2(start = state.e);
        z.n_2 targetVector = v1_2.f;
        float scale = this.l;
        long playTime;
        // A zero scale evaluates the animation at the full duration from state.a.o. Otherwise the
        // elapsed time is divided by scale: for example, 16 time units at scale 0.5 give 32. NaN
        // can only come from a NaN scale here.
        if (scale == 0.0F) {
            z.n_2 initialVector = new z.n_2(start);
            z.n_2 initialVelocity = state.c;
            playTime = state.a.o(initialVector, targetVector, initialVelocity);
        } else {
            double scaledTime = (frameTime - state.b) / scale;
            if (Double.isNaN(scaledTime)) {
                throw new IllegalArgumentException("Cannot round NaN value.");
            }
            playTime = Math.round(scaledTime);
        }
        z.n_2 currentVelocity = state.c;
        float value = ((z.n_2) state.a.v(playTime, startVector, targetVector, currentVelocity)).a;
        z.n_2 previousVelocity = state.c;
        state.c = (z.n_2) state.a.e(playTime, startVector, targetVector, previousVelocity);
        state.b = frameTime;
        // The delta is the old value minus the new one, so 10 moving to 7 gives 3.
        float delta = state.e - value;
        state.e = value;
        Float boxedDelta = delta;
        m.invoke(boxedDelta);
        return Unit.INSTANCE;
    }
}
