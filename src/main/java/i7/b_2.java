/*
 * Base type whose ordering, equality and hash code come from two abstract accessors: b() supplies
 * a long value and a() a key object. compareTo orders by b() alone, while equals also requires
 * equal keys. Two instances can therefore compare as 0 yet be unequal.
 */
package i7;

import j7.t_2;

public abstract class b_2 implements Comparable {
    @Override
    public final int compareTo(Object obj) {
        // The cast throws ClassCastException when obj is not a b_2.
        b_2 other = (b_2) obj;
        if (this == other) {
            return 0;
        }
        long otherValue = other.b();
        long ownValue = b();
        if (ownValue == otherValue) {
            return 0;
        }
        return ownValue < otherValue ? -1 : 1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof b_2)) {
            return false;
        }
        b_2 other = (b_2) obj;
        if (b() != other.b()) {
            return false;
        }
        h7.a_2 key = a();
        h7.a_2 otherKey = other.a();
        if (key == otherKey) {
            return true;
        }
        return key != null && otherKey != null && key.equals(otherKey);
    }

    public abstract h7.a_2 a();

    public abstract long b();

    @Override
    public final int hashCode() {
        // Folds the 64-bit value into an int the way Long.hashCode does: for 2^32+1, the high half
        // 1 XOR the low bits gives 2^32, which truncates to 0.
        int valueHash = (int) (b() ^ (b() >>> 32));
        return a().hashCode() + valueHash;
    }

    @Override
    public String toString() {
        return t_2.E.a(this);
    }
}
