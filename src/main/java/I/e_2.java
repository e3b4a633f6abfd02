/*
 * Adapts x_2 to O_2 by reading its layout info g() and the two counters under state.e. b and f
 * fold those counters into one number, and d forwards a jump request as a coroutine.
 */
package I;

import C.o0_2;

import K.O_2;
import K.S;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class e_2 implements O_2 {
    public final x_2 a;
    public final boolean b;

    public e_2(x_2 state, boolean reversed) {
        this.a = state;
        this.b = reversed;
    }

    @Override
    public final int a() {
        q_2 layoutInfo = this.a.g();
        // g() packs two ints into a long: the low 32 bits are used when the orientation o is
        // Vertical, the high 32 bits otherwise.
        return ((int) (layoutInfo.o == o0_2.Vertical ? layoutInfo.g() & 0xFFFFFFFFL : layoutInfo.g() >> 32));
    }

    @Override
    public final float b() {
        x_2 state = this.a;
        // Combines the counters as b * 500 + c; for example, 3 and 20 give 1520.
        return (float) ((state.e.b.y() * 500) + state.e.c.y());
    }

    @Override
    public final int c() {
        q_2 layoutInfo = this.a.g();
        return layoutInfo.p - layoutInfo.l;
    }

    @Override
    public final Object d(int index, S continuation) {
        Object result = x_2.i(this.a, index, continuation);
        // The coroutine suspension marker must be returned as-is so the caller suspends; any other
        // result is replaced by Unit.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    @Override
    public final R0.b_2 e() {
        x_2 state = this.a;
        // reversed only swaps the argument order, giving (n, 1) instead of (1, n).
        if (this.b) {
            q_2 layoutInfo = state.g();
            return new R0.b_2(layoutInfo.n, 1);
        }
        q_2 layoutInfo = state.g();
        return new R0.b_2(1, layoutInfo.n);
    }

    @Override
    public final float f() {
        x_2 state = this.a;
        int firstIndex = state.e.b.y();
        int firstOffset = state.e.c.y();
        // Adds 100 when state.a() is true, so 3 and 20 give 1620 instead of 1520.
        if (state.a()) {
            return (float) (firstIndex * 500 + firstOffset) + 100;
        }
        return firstIndex * 500 + firstOffset;
    }
}
