/*
 * Holds the resume state for a suspended TelralorViewHolder.loadSuspended call, including a long
 * in arg1, and calls loadSuspended again when it is resumed.
 */
package data.store;

public final class ContinuationForC0 extends continuations.ContinuationImpl {
    public long arg1;
    public Object result;
    public final TelralorViewHolder holder;
    public int label;

    public ContinuationForC0(TelralorViewHolder telralorViewHolder, continuations.ContinuationImpl continuation) {
        super(continuation);
        this.holder = telralorViewHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Saves the resumed value in result and sets the sign bit of label while keeping its low
        // bits. It then calls loadSuspended with zero and this object, and returns its result.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.holder.loadSuspended(0L, this);
    }
}
