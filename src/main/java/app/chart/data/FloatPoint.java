/*
 * Holds a mutable float x/y pair kept in a static ObjectPool built by create(256, prototype), and
 * compares points by their two coordinates.
 */
package app.chart.data;

public final class FloatPoint extends PoolableObject {
    /**
     * A pool of FloatPoint objects for reuse.
     */
    public static final ObjectPool pool;

    static {
        pool = ObjectPool.create(256, new FloatPoint());
        pool.replenishPercent = 0.5f;
    }

    public float x, y;

    public FloatPoint() {
        this.x = 0;
        this.y = 0;
    }

    @Override
    public PoolableObject newInstance() {
        return new FloatPoint();
    }

    @SuppressWarnings("RedundantIfStatement")
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (this == obj) {
            return true;
        }

        if (!(obj instanceof FloatPoint)) {
            return false;
        }

        FloatPoint pd = (FloatPoint) obj;
        if (x != pd.x || y != pd.y)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // XORs the bit patterns of x and y, so swapped points such as (1,2) and (2,1) share a
        // hash, and any point whose x equals its y hashes to 0.
        int result = 0;
        result ^= Float.floatToIntBits(x);
        result ^= Float.floatToIntBits(y);
        return result;
    }

    @Override
    public String toString() {
        return x + "x" + y;
    }
}
