/** Stand-in for Play services' connection-failed listener. */
package connection;

import availability.ConnectionOutcome;

public interface ConnectionFailureListener {
    void onConnectionFailed(ConnectionOutcome outcome);
}
