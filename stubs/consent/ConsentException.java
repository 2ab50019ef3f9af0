/** Stand-in for the consent library's failure with an error code. */
package consent;

public final class ConsentException extends Exception {
    public final int code;

    public ConsentException(String message, int code) {
        super(message);
        this.code = code;
    }
}
