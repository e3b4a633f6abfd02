/*
 * Callable property reference: invoke delegates to j, which switches on r. Kinds 0 and 1 return
 * the value of the State held in the inherited l, and any other kind returns l's simple class
 * name. e returns the object itself.
 */
package I;

import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function0;

public final class l_2 extends y6.n_2 implements E6.c_2, Function0 {
    public final int r;

    public l_2(int flags, int kind, Class owner, Object receiver, String name, String signature) {
        super(receiver, owner, name, signature, flags);
        this.r = kind;
    }

    @Override
    public final Object invoke() {
        return j();
    }

    @Override
    public final E6.a_2 e() {
        return this;
    }

    public final Object j() {
        switch (this.r) {
            case 0:
                return ((State) l).getValue();
            case 1:
                return ((State) l).getValue();
            default:
                return l.getClass().getSimpleName();
        }
    }
}
