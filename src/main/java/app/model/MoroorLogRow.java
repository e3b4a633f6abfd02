package app.model;

/**
 * Mutable edges. Nothing enforces left <= right or top <= bottom.
 */
public final class MoroorLogRow {
    public int left;
    public int top;
    public int right;
    public int bottom;
}
