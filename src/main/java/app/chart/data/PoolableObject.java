package app.chart.data;

/**
 * Base class for objects that are reused through an {@link ObjectPool}.
 */
public abstract class PoolableObject {

    public int poolIndex;

    public PoolableObject() {
        // New objects start with poolIndex -1, which is not a valid index.
        poolIndex = -1;
    }

    /**
     * Creates a new instance of this type.
     */
    public abstract PoolableObject newInstance();

}
