package app.util;

/**
 * Helpers for enums that the build keeps as ints: an enum value is stored as its ordinal plus one
 * (0 stands for none).
 */
public final class FilterMapper {

    private FilterMapper() {
    }

    /**
     * The stored values of an enum of the given size: 1, 2, ... count.
     */
    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    /**
     * The ordinal of a stored value, so values(n)[ordinal(v)] == v.
     */
    public static int ordinal(int value) {
        return value - 1;
    }
}
