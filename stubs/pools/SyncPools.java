package pools;

import java.util.ArrayDeque;
import params.PoolItemFactory;
import support.ObjectPool;

/** Stand-in for the image library's synchronized pools: keeps up to size released items, makes new ones with the factory. */
public final class SyncPools {
    public static ObjectPool create(int size, PoolItemFactory factory) {
        ArrayDeque<Object> free = new ArrayDeque<>();
        return new ObjectPool() {
            public synchronized Object acquire() { Object o = free.poll(); return o != null ? o : factory.create(); }
            public synchronized void release(Object o) { if (free.size() < size) free.offer(o); }
        };
    }
}
