/** Stand-in for the consent library's form error: a message. */
package consent;

public final class ConsentError {
    public final String message;

    public ConsentError(String message) { this.message = message; }

    @Override
    public String toString() { return message; }
}
