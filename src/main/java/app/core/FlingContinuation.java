/*
 * Saves a call to C.n0_2.a so it can be resumed. k records the incoming result and sets the sign
 * bit of resumeState. It then re-enters C.n0_2.a with this object as its last argument.
 */
package app.core;

public final class FlingContinuation extends q6.c_2 {

    public C.W0_2 state;
    public final C.n0_2 scroller;

    public float velocity;
    public y6.p_2 animation;

    public int resumeState;
    public Object result;
    public FlingContinuation(C.n0_2 flingController, q6.c_2 continuationImpl) {
        super(continuationImpl);
        this.scroller = flingController;
    }
    @Override
    public final Object k(Object obj) {
        this.result = obj;
        this.resumeState |= Integer.MIN_VALUE;
        return C.n0_2.a(this.scroller, null, null, 0.0f, 0.0f, this);
    }
}
