/*
 * Element keyed by l0.c_2.z whose x() always returns 1.0. J, P and f delegate to l2.k_2 helpers
 * with this element, and W applies the operation once to the initial value and this element.
 */
package C;

import kotlin.jvm.functions.Function2;

public final class x0_2 implements l0.o_2 {
    @Override
    public final o6.f_2 J(o6.g_2 key) {
        return l2.k_2.j(this, key);
    }

    @Override
    public final o6.h P(o6.g_2 key) {
        return l2.k_2.p(this, key);
    }

    @Override
    public final Object W(Object initial, Function2 operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public final o6.h f(o6.h context) {
        return l2.k_2.q(this, context);
    }

    @Override
    public final o6.g_2 getKey() {
        return l0.c_2.z;
    }

    @Override
    public final float x() {
        return 1.0F;
    }
}
