/*
 * One registered entry: a key function, a value function and the composable lambda that i_2 later
 * calls with the item's local index.
 */
package I;

import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.jvm.functions.Function1;

public final class g_2 implements K.o_2 {
    public final R5.r_2 a;
    public final Function1 b;
    public final ComposableLambda c;

    public g_2(R5.r_2 key, Function1 value, ComposableLambda lambda) {
        this.a = key;
        this.b = value;
        this.c = lambda;
    }

    @Override
    public final Function1 a() {
        return this.b;
    }

    @Override
    public final Function1 getKey() {
        return this.a;
    }
}
