/** Stand-in for Kotlin's failed result: a(...) wraps a throwable. */
package B2;

public final class D2 {
    public final Throwable exception;

    public D2(Throwable exception) { this.exception = exception; }

    public static D2 a(Throwable exception) { return new D2(exception); }
}
