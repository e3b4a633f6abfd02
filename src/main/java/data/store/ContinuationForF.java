/*
 * Holds the resume state for a suspended TelralorViewHolder.fetchSuspended call, including two
 * longs in arg1 and arg2, and calls fetchSuspended again when it is resumed.
 */
package data.store;

public final class ContinuationForF extends continuations.ContinuationImpl {
    public int label;
    public Object result;
    public long arg2;
    public long arg1;
    public final TelralorViewHolder holder;

    public ContinuationForF(TelralorViewHolder telralorViewHolder, continuations.ContinuationImpl continuation) {
        super(continuation);
        this.holder = telralorViewHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Saves the resumed value in result and sets the sign bit of label while keeping its low
        // bits. It then calls fetchSuspended with two zeros and this object, and returns its
        // result.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.holder.fetchSuspended(0L, 0L, this);
    }
}
