package I;

/**
 * Immutable triple. The interface exposes a as key and b as value, while i_2 reads c directly.
 */
public final class g_2 implements K.o_2 {
    public final R5.r_2 a;
    public final x6.c_2 b;
    public final g0.c_2 c;

    public g_2(R5.r_2 key, x6.c_2 value, g0.c_2 lambda) {
        this.a = key;
        this.b = value;
        this.c = lambda;
    }

    @Override
    public final x6.c_2 a() {
        return this.b;
    }

    @Override
    public final x6.c_2 getKey() {
        return this.a;
    }
}
