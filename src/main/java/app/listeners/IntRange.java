/*
 * Immutable pair of int bounds, stored exactly as given with no ordering check.
 */
package app.listeners;

public final class IntRange {
    public final int start, end;

    public IntRange(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
