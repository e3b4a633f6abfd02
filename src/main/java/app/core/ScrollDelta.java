/*
 * Immutable scroll step made of a value, a timestamp and an apply-now flag. plus merges two steps,
 * and equality covers all three fields.
 */
package app.core;

public final class ScrollDelta {
    public final long value;
    public final long timeMillis;
    public final boolean applyImmediately;

    public ScrollDelta(long value, long timeMillis, boolean applyImmediately) {
        this.value = value;
        this.timeMillis = timeMillis;
        this.applyImmediately = applyImmediately;
    }

    /**
     * Combines the values through r0.b_2.i and keeps the later time, so times 100 and 120 give
     * 120. This step's flag is kept and b's is dropped.
     */
    public final ScrollDelta plus(ScrollDelta b) {
        return new ScrollDelta(r0.b_2.i(this.value, b.value),
                Math.max(this.timeMillis, b.timeMillis), this.applyImmediately);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ScrollDelta)) return false;
        ScrollDelta that = (ScrollDelta) other;
        // value is compared through r0.b_2.c rather than ==.
        if (!r0.b_2.c(this.value, that.value))
            return false;
        if (this.timeMillis != that.timeMillis)
            return false;
        if (this.applyImmediately != that.applyImmediately)
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int result = r0.b_2.g(this.value);
        // Folds the 64-bit time into an int by xoring its high half onto its low half.
        result = 31 * result + (int) (this.timeMillis ^ (timeMillis >>> 32));
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        result = 31 * result + (this.applyImmediately ? 1231 : 1237);
        return result;
    }

    @Override
    public final String toString() {
        return "MouseWheelScrollDelta(value=" + r0.b_2.k(this.value) + ", timeMillis="
                + this.timeMillis + ", shouldApplyImmediately=" + this.applyImmediately + ")";
    }
}
