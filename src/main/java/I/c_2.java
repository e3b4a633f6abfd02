package I;

import G.d0_2;

/**
 * Holds the arguments for replaying the A6.a_2.d call from g().
 */
public final class c_2 implements x6.e_2 {
    public final l0.k_2 k;
    public final x_2 l;
    public final d0_2 m;
    public final G.c_2 n;
    public final l0.e_2 o;
    public final C.o_2 p;
    public final boolean q;
    public final B.u_2 r;
    public final x6.c_2 s;

    public c_2(l0.k_2 modifierCompanion, x_2 itemState, d0_2 listState, G.c_2 scrollState, l0.e_2 verticalAlignment, C.o_2 config, boolean flag, B.u_2 utilState, x6.c_2 content, int defaultFlags) {
        this.k = modifierCompanion;
        this.l = itemState;
        this.m = listState;
        this.n = scrollState;
        this.o = verticalAlignment;
        this.p = config;
        this.q = flag;
        this.r = utilState;
        this.s = content;
    }

    @Override
    public final Object g(Object composerArg, Object changedArg) {
        Y.s_2 composer = (Y.s_2) composerArg;
        // The flags passed are the fixed value 24961 on every call.
        int flags = Y.b_2.z(24961);
        A6.a_2.d(k, l, m, n, o, p, q, r, s, composer, flags);
        return k6.m_2.a;
    }
}
