package H6;

import a7.m_2;

public abstract class a_2 implements Comparable {
    public static final int m;
    public static final long k;
    public static final long l;

    static {
        m = 0;
        int ignored = b_2.a;
        // k and l are the two values b() accepts. a() clamps to the same bounds before calling E.
        k = m_2.E(4611686018427387903L);
        l = m_2.E(-4611686018427387903L);
    }

    // Adds a nanosecond amount to a millisecond value; keeps nanosecond precision while the sum fits,
    // otherwise falls back to a clamped millisecond value.
    public static final long a(long millis, long nanos) {
        // With millis 5 and nanos 2_500_000: nanosAsMillis is 2 and totalMillis 7. The sum
        // 7_000_000 + 500_000 is shifted left by one, because + binds tighter than <<, giving
        // 15_000_000.
        long nanosPerMilli = 1000000;
        long nanosAsMillis = nanos / nanosPerMilli;
        long totalMillis = millis + nanosAsMillis;
        long result;
        // These bounds keep totalMillis * 10^6 within about ±(2^62 − 1), so the nanosecond sum and
        // the shift by one fit in a long.
        if (-4611686018426L <= totalMillis && totalMillis < 4611686018427L) {
            result = totalMillis * nanosPerMilli + (nanos - nanosAsMillis * nanosPerMilli) << 1;
            int ignored = b_2.a;
        } else {
            result = m_2.E(m_2.x(totalMillis, -4611686018427387903L, 4611686018427387903L));
        }
        return result;
    }

    // True for either of the two infinite values.
    public static final boolean b(long value) {
        return value == k || value == l;
    }
}
