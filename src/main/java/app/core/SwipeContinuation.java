/*
 * Keeps the resume state for ScrollController2.scroll in its fields. On resumption, it records the
 * result, sets the top bit of labelBits and calls scroll again with null or zero arguments and
 * itself.
 */
package app.core;

import o6.Continuation;
import q6.ContinuationImpl;
import y6.FloatRef;
import y6.ObjectRef;

public final class SwipeContinuation extends ContinuationImpl {
    public Object lastResult;
    public FloatRef floatRef;
    public int labelBits;
    public ObjectRef loopRef;
    public ScrollController2 owner;
    public ObjectRef ref;
    public ScrollMeasure density;

    public SwipeContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.lastResult = result;
        // Sets only the sign bit, leaving the lower bits of labelBits unchanged.
        this.labelBits |= Integer.MIN_VALUE;
        return ScrollController2.scroll(null, null, null, null, null, 0L, this);
    }
}
