package app.chart.data;

public final class PooledPointF extends PoolableObject {

    /**
     * A pool of PooledPointF objects for reuse.
     */
    public static final ObjectPool pool;

    static {
        pool = ObjectPool.create(32, new PooledPointF());
        pool.replenishPercent = 0.5f;
    }

    public float x;
    public float y;

    public PooledPointF() {
        this.x = 0;
        this.y = 0;
    }

    // leaves both coordinates at zero
    public PooledPointF(int unused) {
    }

    /**
     * Gets a PooledPointF object from the pool with the given values.
     */
    public static PooledPointF getInstance(float x, float y) {
        // A pooled object may hold earlier values, so both coordinates are always overwritten.
        PooledPointF result = (PooledPointF) pool.get();
        result.x = x;
        result.y = y;

        return result;
    }

    /**
     * After recycling, the caller must drop its reference, since getInstance may hand the object
     * out again.
     */
    public static void recycleInstance(PooledPointF instance) {
        pool.recycle(instance);
    }

    @Override
    public PoolableObject newInstance() {
        return new PooledPointF();
    }
}
