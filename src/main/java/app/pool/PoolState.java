package app.pool;

/**
 * The state FactoryPools marks on a pooled object.
 */
public abstract class PoolState {

    /**
     * Tracks whether the object is back in the pool.
     */
    public static final class Tracker extends PoolState {
        public volatile boolean released;
    }
}
