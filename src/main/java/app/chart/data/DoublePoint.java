/*
 * Holds a mutable double x/y pair reused through a static ObjectPool built by create(64,
 * prototype) with replenishPercent 0.5; recycle hands an instance back to that pool.
 */
package app.chart.data;

public final class DoublePoint extends PoolableObject {

    public static final ObjectPool pool;

    static {
        pool = ObjectPool.create(64, new DoublePoint());
        pool.replenishPercent = 0.5f;
    }

    /**
     * x-value of the point
     */
    public double x;
    /**
     * y-value of the point
     */
    public double y;

    public static void recycle(DoublePoint instance) {
        pool.recycle(instance);
    }

    @Override
    public PoolableObject newInstance() {
        return new DoublePoint();
    }

    @Override
    public String toString() {
        return "MPPointD, x: " + x + ", y: " + y;
    }
}
