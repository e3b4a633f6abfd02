/*
 * Captures the arguments of one call to A6.a_2.c so the call can be replayed later with a fresh
 * Composer. invoke supplies the Composer, recomputes the first flags word and returns Unit. The
 * second invoke argument is never read.
 */
package I;

import G.d0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class b_2 implements Function2 {
    public final Modifier k;
    public final x_2 l;
    public final d0_2 m;
    public final G.e_2 n;
    public final Alignment.Horizontal o;
    public final C.o_2 p;
    public final boolean q;
    public final B.u_2 r;
    public final Function1 s;
    public final int t;
    public final int u;

    public b_2(Modifier layoutParams, x_2 itemState, d0_2 listState, G.e_2 scrollState, Alignment.Horizontal alignment, C.o_2 config, boolean flag, B.u_2 utilState, Function1 content, int defaultFlags, int changed) {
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
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Bit 1 is ORed into the stored t before Compose's updateChangedFlags converts it. The
        // second flags word u is passed through exactly as captured.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.t | 1);
        A6.a_2.c(k, l, m, n, o, p, q, r, s, composer, flags, u);
        return Unit.INSTANCE;
    }
}
