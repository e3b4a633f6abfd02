/*
 * Keeps the resume state for ScrollController2.stepScroll. On resumption, it stores the result,
 * sets the top bit of labelBits and calls stepScroll again with null arguments and itself.
 */
package app.core;

import q6.ContinuationImpl;

public final class StepContinuation extends ContinuationImpl {
    public Object result;
    public int labelBits;
    public final ScrollController2 owner;

    public StepContinuation(ScrollController2 owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the sign bit, leaving the lower bits of labelBits as they were.
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.stepScroll(null, null, this);
    }
}
