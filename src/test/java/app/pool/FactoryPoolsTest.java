/*
 * Checks FactoryPools.simple. It creates an object through the factory when the pool is empty and
 * keeps no more released objects than the given maximum. It marks each object's PoolState.Tracker
 * as released on release and clears the mark on acquire.
 */
package app.pool;

import static org.junit.Assert.*;

import androidx.core.util.Pools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FactoryPoolsTest {
    static class Item implements FactoryPools.Poolable {
        final PoolState.Tracker tracker = new PoolState.Tracker();

        @Override
        public PoolState getState() {
            return tracker;
        }
    }

    @Test
    public void marksAndReusesUpToMax() {
        int[] made = {0};
        // The maximum is 1, and made counts the factory calls.
        Pools.Pool<Item> pool = FactoryPools.simple(1, () -> {
            made[0]++;
            return new Item();
        });
        Item a = pool.acquire();
        Item b = pool.acquire();
        assertEquals(2, made[0]);
        assertNotSame(a, b);
        assertFalse(a.tracker.released);
        assertTrue(pool.release(a));
        assertTrue(a.tracker.released);
        // The pool already holds a, so b is refused and left for garbage collection.
        assertFalse(pool.release(b));
        // The released a is handed out again without a new factory call.
        assertSame(a, pool.acquire());
        assertFalse(a.tracker.released);
        assertEquals(2, made[0]);
    }
}
