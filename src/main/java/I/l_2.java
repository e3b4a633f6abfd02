package I;

import Y.V0_2;

/**
 * Kinds 0 and 1 cast l to V0_2 and return its value; any other kind returns the simple class name
 * of l.
 */
public final class l_2 extends y6.n_2 implements E6.c_2, x6.a_2 {
    public final int r;

    /**
     * The argument order differs from super: receiver goes first there and flags last.
     */
    public l_2(int flags, int kind, Class owner, Object receiver, String name, String signature) {
        super(receiver, owner, name, signature, flags);
        this.r = kind;
    }

    @Override
    public final Object a() {
        return j();
    }

    @Override
    public final E6.a_2 e() {
        return this;
    }

    public final Object j() {
        switch (this.r) {
            case 0:
                return ((V0_2) l).getValue();
            case 1:
                return ((V0_2) l).getValue();
            default:
                return l.getClass().getSimpleName();
        }
    }
}
