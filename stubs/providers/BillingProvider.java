/** Stand-in for a billing provider type the activity declares a field of; nothing calls it. */
package providers;

public interface BillingProvider {
}
