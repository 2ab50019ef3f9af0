/** Stand-in for the image cache's pool-item factory: makes the pooled digest holders. */
package params;

import cache.DigestHolder;

public final class PoolItemFactory {
    public final int kind;

    public PoolItemFactory(int kind) { this.kind = kind; }

    public Object create() { return new DigestHolder(); }
}
