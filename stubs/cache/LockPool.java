package cache;

import java.util.ArrayDeque;

/** Stand-in for the image cache's pool of write locks: hands out CountedLocks and keeps up to 10 released ones. */
public class LockPool {
    private final ArrayDeque<CountedLock> free = new ArrayDeque<>();
    public LockPool(int kind) {}
    public synchronized CountedLock obtain() { CountedLock l = free.poll(); return l != null ? l : new CountedLock(); }
    public synchronized void release(CountedLock l) { if (free.size() < 10) free.offer(l); }
}
