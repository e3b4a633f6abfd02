/*
 * Adapts x_2 to K.n_2, reading the current layout info on every call with nothing cached between
 * calls.
 */
package I;

import C.o0_2;

import java.util.Collection;
import java.util.List;

public final class f_2 implements K.n_2 {
    public final x_2 a;

    public f_2(x_2 state) {
        this.a = state;
    }

    @Override
    public final int a() {
        return this.a.g().n;
    }

    @Override
    public final int b() {
        // Clamped so the result never exceeds a() - 1, even if the picked item's a is larger.
        return Math.min(a() - 1, ((r_2) l6.l_2.K((List) this.a.g().k)).a);
    }

    @Override
    public final boolean e() {
        if (!((Collection) this.a.g().k).isEmpty()) {
            return true;
        }
        return false;
    }

    @Override
    public final int c() {
        // Estimates how many items fit: the packed size divided by the average m of the items plus
        // layoutInfo2.q. For example, size 1000 with items of m 100, 120 and 80 and q 20 gives
        // 1000 / 120 = 8. It returns 0 for an empty list, and 1 when the divisor is 0 or the
        // quotient is below 1.
        int count = 1;
        if (((List) this.a.g().k).isEmpty()) {
            return 0;
        }
        q_2 layoutInfo = this.a.g();
        // Unpacks g() the same way as e_2: low 32 bits for Vertical, high 32 bits otherwise.
        int size = (int) (layoutInfo.o == o0_2.Vertical ? layoutInfo.g() & 0xFFFFFFFFL : layoutInfo.g() >> 32);
        q_2 layoutInfo2 = this.a.g();
        int itemsSize = 0;
        Object items = layoutInfo2.k;
        for (int index = 0, itemCount = ((Collection) items).size(); index < itemCount; index++) {
            itemsSize += ((r_2) ((List) items).get(index)).m;
        }
        int avgItemSize = (itemsSize / ((List) items).size()) + layoutInfo2.q;
        if (avgItemSize != 0) {
            count = size / avgItemSize;
            if (count < 1) {
                count = 1;
            }
        }
        return count;
    }

    @Override
    public final int d() {
        x_2 state = this.a;
        // Negative values from the counter are reported as 0.
        return Math.max(0, state.e.b.y());
    }
}
