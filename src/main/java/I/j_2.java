/*
 * Item provider that joins the x_2 state, the entries registered in h, the d_2 scope handed to
 * every item and a key table. Keys come from the table when it covers the index and from h
 * otherwise. e composes one item inside a restartable group by handing an i_2 of kind 0 to B_2.b.
 * Equality and hashing depend only on the h content.
 */
package I;

import B.K_2;

import I5.s0_2;

import K.B_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.internal.Intrinsics;

public final class j_2 implements K.w_2 {
    public final x_2 a;
    public final h b;
    public final d_2 c;
    public final s0_2 d;

    public j_2(x_2 state, h content, d_2 scope, s0_2 keys) {
        this.a = state;
        this.b = content;
        this.c = scope;
        this.d = keys;
    }

    @Override
    public final int a() {
        return this.b.k().l;
    }

    @Override
    public final Object b(int index) {
        s0_2 keys = this.d;
        // The key table covers indices from keys.l onward; for example, keys.l 10 and index 12
        // read array slot 2. Indices before the start or past the end, and null slots, fall back
        // to b.l(index).
        int offset = index - keys.l;
        Object key = null;
        if (offset >= 0) {
            Object[] array = (Object[]) keys.n;
            if (offset < array.length) {
                key = array[offset];
            }
        }
        return key == null ? this.b.l(index) : key;
    }

    @Override
    public final Object c(int index) {
        return this.b.j(index);
    }

    @Override
    public final int d(Object key) {
        return this.d.d(key);
    }

    @Override
    public final void e(int index, Object key, Composer composer, int changed) {
        composer.startRestartGroup(-462424778);
        // Each parameter adds a changed or unchanged bit: 4 or 2 for index, 32 or 16 for key, 256
        // or 128 for this. These are ORed with the incoming flags.
        int dirty = (composer.changed(index) ? 4 : 2) | changed | (composer.changedInstance(key) ? 32 : 16) | (composer.changed(this) ? 256 : 128);
        // Masking with 0x93 keeps bit 1 and the three unchanged bits. The result equals 146 only
        // when all three parameters read unchanged and bit 1 is clear.
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            B_2.b(key, index, this.a.r, ComposableLambdaKt.rememberComposableLambda(-824725566, true, new i_2(this, index, 0), composer, 54), composer, (dirty >> 3 & 14) | 3072 | ((dirty << 3) & 112));
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Registers a K_2 holding the same arguments so this method can be re-run for this
            // item; nothing is registered when endRestartGroup returns null.
            scope.updateScope(new K_2(this, index, key, changed, 1));
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof j_2)) {
            return false;
        }
        // Only the h content is compared, so providers over the same content but different state
        // or keys count as equal.
        return Intrinsics.areEqual(this.b, ((j_2) other).b);
    }

    @Override
    public final int hashCode() {
        return this.b.hashCode();
    }
}
