/*
 * Composable item body. For kind 0 it finds, in the j_2 entries, the interval holding index l and
 * calls that entry's lambda with the local index; other kinds do the same over J.j_2 data with
 * fixed flags 6. Both branches skip to the group end when shouldExecute declines.
 */
package I;

import I5.s0_2;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class i_2 implements Function2 {
    public final int k;
    public final K.w_2 m;
    public final int l;

    /**
     * Fields are not assigned in parameter order: kind goes to k, owner to m and index to l.
     */
    public i_2(K.w_2 owner, int index, int kind) {
        this.k = kind;
        this.m = owner;
        this.l = index;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.k) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                // Passes true unless the low two bits of changed equal 2; bit 1 is passed
                // separately.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    j_2 provider = (j_2) this.m;
                    s0_2 intervals = provider.b.b;
                    K.i_2 interval = intervals.c(this.l);
                    // Converts the global index to a position inside its interval; for example,
                    // index 7 in an interval starting at 5 gives 2.
                    int localIndex = this.l - interval.a;
                    ((g_2) interval.c).c.c(provider.c, localIndex, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            default: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    s0_2 intervals = ((J.j_2) this.m).b.c;
                    K.i_2 interval = intervals.c(this.l);
                    int localIndex = this.l - interval.a;
                    ((J.f_2) interval.c).d.c(J.k_2.a, localIndex, composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
