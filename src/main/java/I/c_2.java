/*
 * Captures the arguments of a call to A6.a_2.d and replays it when invoked with a Composer,
 * returning Unit. Unlike the sibling holder that stores its flags, this one always derives its
 * flags from the constant 24961, so the replay does not depend on the ints given to the
 * constructor.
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

public final class c_2 implements Function2 {
    public final Modifier.Companion k;
    public final x_2 l;
    public final d0_2 m;
    public final G.c_2 n;
    public final Alignment.Vertical o;
    public final C.o_2 p;
    public final boolean q;
    public final B.u_2 r;
    public final Function1 s;

    public c_2(Modifier.Companion modifierCompanion, x_2 itemState, d0_2 listState, G.c_2 scrollState, Alignment.Vertical verticalAlignment, C.o_2 config, boolean flag, B.u_2 utilState, Function1 content, int defaultFlags) {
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
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // 24961 is odd, so bit 1 is set in the value handed to updateChangedFlags.
        int flags = RecomposeScopeImplKt.updateChangedFlags(24961);
        A6.a_2.d(k, l, m, n, o, p, q, r, s, composer, flags);
        return Unit.INSTANCE;
    }
}
