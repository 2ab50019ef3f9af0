package cache;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/** Stand-in for the image cache's per-key write lock and its count of holders. */
public class CountedLock {
    public final Lock lock = new ReentrantLock();
    public int holders;
}
