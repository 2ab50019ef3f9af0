/** Stand-in for Play services' availability checker (one shared instance). */
package availability;

public final class AvailabilityChecker {
    public static final AvailabilityChecker instance = new AvailabilityChecker();
}
