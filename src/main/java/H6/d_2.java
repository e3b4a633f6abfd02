package H6;

/**
 * a is a System.nanoTime() reading and is meaningful only as a difference from later readings.
 */
public abstract class d_2 {
    public static final int b;
    public static final long a;

    static {
        b = 0;
        // Time origin captured when the class is initialised
        a = System.nanoTime();
    }
}
