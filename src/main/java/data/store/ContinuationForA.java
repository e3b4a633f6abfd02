/*
 * Holds the resume state for a suspended call into StoreLock.fold, and calls fold again when it is
 * resumed.
 */
package data.store;

public final class ContinuationForA extends continuations.ContinuationImpl {
    public Object result;
    public final StoreLock storeLock;
    public int label;

    public ContinuationForA(StoreLock storeLock, continuations.ContinuationImpl continuation) {
        super(continuation);
        this.storeLock = storeLock;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Saves the resumed value in result and sets the sign bit of label while keeping its low
        // bits. It then calls fold with zero arguments and this object, and returns whatever fold
        // returns.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.storeLock.fold(0L, 0L, this);
    }
}
