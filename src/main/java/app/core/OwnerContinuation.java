/*
 * g builds a fresh instance through h with the same owner and the new continuation, then runs its
 * k. k passes the input to a7.e_2.a0, calls owner.c() and returns k6.m_2.a.
 */
package app.core;

public final class OwnerContinuation extends q6.i_2 implements x6.e_2 {
    public final C.r0_2 owner;
    public OwnerContinuation(C.r0_2 scrollController2, o6.c_2 continuation) {
        super(2, continuation);
        this.owner = scrollController2;
    }
    @Override
    public final Object g(Object obj, Object obj2) {
        return ((OwnerContinuation) h((I6.v_2) obj, (o6.c_2) obj2)).k(k6.m_2.a);
    }
    @Override
    public final o6.c_2 h(Object obj, o6.c_2 continuation) {
        return new OwnerContinuation(this.owner, continuation);
    }
    @Override
    public final Object k(Object obj) {
        a7.e_2.a0(obj);
        this.owner.c();
        return k6.m_2.a;
    }
}
