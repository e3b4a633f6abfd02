package I;

import G.d0_2;

/**
 * Holds every argument so that g() can repeat the same A6.a_2.c call with a new composer.
 */
public final class b_2 implements x6.e_2 {
    public final l0.n_2 k;
    public final x_2 l;
    public final d0_2 m;
    public final G.e_2 n;
    public final l0.d_2 o;
    public final C.o_2 p;
    public final boolean q;
    public final B.u_2 r;
    public final x6.c_2 s;
    public final int t;
    public final int u;

    public b_2(l0.n_2 layoutParams, x_2 itemState, d0_2 listState, G.e_2 scrollState, l0.d_2 alignment, C.o_2 config, boolean flag, B.u_2 utilState, x6.c_2 content, int defaultFlags, int changed) {
        this.k = layoutParams;
        this.l = itemState;
        this.m = listState;
        this.n = scrollState;
        this.o = alignment;
        this.p = config;
        this.q = flag;
        this.r = utilState;
        this.s = content;
        this.t = defaultFlags;
        this.u = changed;
    }

    @Override
    public final Object g(Object composerArg, Object changedArg) {
        Y.s_2 composer = (Y.s_2) composerArg;
        // Bit 0 is set on the stored flags before the call. u is passed unchanged.
        int flags = Y.b_2.z(this.t | 1);
        A6.a_2.c(k, l, m, n, o, p, q, r, s, composer, flags, u);
        return k6.m_2.a;
    }
}
