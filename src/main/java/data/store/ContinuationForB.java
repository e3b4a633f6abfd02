/*
 * Holds the resume state for a suspended call into StoreLock.foldSingle, and calls foldSingle
 * again when it is resumed.
 */
package data.store;

public final class ContinuationForB extends continuations.ContinuationImpl {
    public int label;
    public final StoreLock storeLock;
    public Object result;

    public ContinuationForB(StoreLock storeLock, continuations.ContinuationImpl continuation) {
        super(continuation);
        this.storeLock = storeLock;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Saves the resumed value in result and sets the sign bit of label while keeping its low
        // bits. It then calls foldSingle with a zero argument and this object, and returns its
        // result.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.storeLock.foldSingle(0L, this);
    }
}
