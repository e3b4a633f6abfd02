/*
 * Holds the flag y, and s() always returns the shared static E4.f_2 instance z.
 */
package C;

public final class w0_2 extends l0.m_2 implements K0.E0_2 {
    public static final E4.f_2 z = new E4.f_2(1);
    public boolean y;

    @Override
    public final Object s() {
        return z;
    }
}
