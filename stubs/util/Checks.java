package util;

/** Stand-in for the image library's precondition checks. */
public final class Checks {
    public static <T> T notNull(T o, String message) {
        if (o == null) throw new NullPointerException(message);
        return o;
    }
}
