/** Stand-in for the ads SDK's load error: carries a message. */
package ads;

public class AdError {
    public final String message;

    public AdError(String message) { this.message = message; }

    @Override
    public String toString() { return message; }
}
