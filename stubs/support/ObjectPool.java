/** Stand-in for a library object pool. */
package support;

public interface ObjectPool {
    Object acquire();

    void release(Object item);
}
