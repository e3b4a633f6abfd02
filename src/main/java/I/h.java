/*
 * Collects entries by running the content function on itself; each n call wraps its arguments in a
 * g_2 and adds the entry to b.
 */
package I;

import I5.s0_2;

import K.B_2;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.jvm.functions.Function1;

public final class h extends B_2 {
    /**
     * Field initialisers run before the constructor body, so b already exists when content calls
     * n.
     */
    public final s0_2 b = new s0_2();

    public h(Function1 content) {
        content.invoke(this);
    }

    @Override
    public final s0_2 k() {
        return this.b;
    }

    public final void n(int index, R5.r_2 key, Function1 value, ComposableLambda lambda) {
        g_2 item = new g_2(key, value, lambda);
        this.b.a(index, item);
    }
}
