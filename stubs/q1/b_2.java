package q1;

import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for Glide's app version signature: version keys by package name. */
public final class b_2 {
    public static final ConcurrentHashMap a = new ConcurrentHashMap();
}
