package app.pool;

import android.util.Log;

import androidx.core.util.Pools;

/**
 * 对象池工具：从池中取出的对象被标记为使用中，归还到池中的对象被标记为已释放。
 */
public final class FactoryPools {
    /**
     * Shared resetter that does nothing, so released objects go back to the pool unchanged.
     */
    public static final Resetter<Object> EMPTY_RESETTER = new Resetter<Object>() {
        @Override
        public void reset(Object object) {
            // Do nothing
        }
    };

    /**
     * 创建一个最多保存 maxPoolSize 个对象的池，池为空时用 creator 创建新对象。
     *
     * @param <T> The type of object that is being used.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Poolable> Pools.Pool<T> simple(int maxPoolSize, Factory<T> creator) {
        // The bound limits how many idle objects are kept, not how many exist; acquire creates
        // more when the pool is empty.
        Pools.Pool<T> pool = new Pools.SimplePool<>(maxPoolSize);
        // The double cast is needed because the shared resetter is typed for Object.
        return new FactoryPool<>(pool, creator, (Resetter<T>) (Resetter<?>) EMPTY_RESETTER);
    }

    public static final class FactoryPool<T> implements Pools.Pool<T> {
        public final Factory<T> creator;
        public final Pools.Pool<T> pool;
        public final Resetter<T> resetter;

        public FactoryPool(Pools.Pool<T> pool, Factory<T> creator, Resetter<T> resetter) {
            this.pool = pool;
            this.creator = creator;
            this.resetter = resetter;
        }

        @Override
        public final T acquire() {
            // A null from the inner pool means it holds nothing, so a new object is created.
            T result = pool.acquire();
            if (result == null) {
                result = creator.create();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            // Only Poolable objects are marked, and their state must be a PoolState.Tracker or the cast
            // throws.
            if (result instanceof Poolable) {
                // Mark the object as in use.
                ((PoolState.Tracker) ((Poolable) result).getState()).released = false;
            }
            return result;
        }

        @Override
        public final boolean release(T instance) {
            if (instance instanceof Poolable) {
                ((PoolState.Tracker) ((Poolable) instance).getState()).released = true;
            }
            // The reset runs before the object re-enters the pool, so the next acquire gets it
            // already reset.
            resetter.reset(instance);
            return pool.release(instance);
        }
    }

    /**
     * Interface for creating new objects to be used in the pool.
     *
     * @param <T> The type of object that is being pooled.
     */
    public interface Factory<T> {
        T create();
    }

    /**
     * Interface for resetting objects before they are returned to the pool.
     *
     * @param <T> The type of pooled object to be reset.
     */
    public interface Resetter<T> {
        void reset(T object);
    }

    /**
     * Objects that carry a state the pool marks on acquire and release.
     */
    public interface Poolable {
        PoolState getState();
    }
}
