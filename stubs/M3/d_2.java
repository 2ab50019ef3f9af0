/** Stand-in for Kotlin's continuation: resumed with a result. */
package M3;

public interface d_2 {
    void c(Object result);
}
