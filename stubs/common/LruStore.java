/** Stand-in for a least-recently-used map holding at most maxSize entries. */
package common;

import java.util.LinkedHashMap;
import java.util.Map;

public class LruStore extends LinkedHashMap {
    public final long maxSize;

    public LruStore(int n, long maxSize) {
        super(16, 0.75f, true);
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry eldest) { return size() > maxSize; }
}
