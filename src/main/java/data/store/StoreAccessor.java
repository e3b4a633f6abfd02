/*
 * Declares two plain long calculations and two operations that take a coroutines.Continuation and
 * return an Object.
 */
package data.store;

public interface StoreAccessor {

    long shiftValue(long j, long j2, int i);

    Object loadSuspended(long j, coroutines.Continuation continuation);

    Object fetchSuspended(long j, long j2, coroutines.Continuation continuation);

    long resolveIndex(long j, int i);
}
