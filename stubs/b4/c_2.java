/** Stand-in for Kotlin's cancellable continuation (the same as M3.d_2). */
package b4;

public interface c_2 extends M3.d_2 {
}
