/** Stand-in for Play services' connection result. */
package availability;

public final class ConnectionOutcome {
    public final int errorCode;

    public ConnectionOutcome(int errorCode) { this.errorCode = errorCode; }
}
