package util;

/** Stand-in for the image cache's hex tables: the shared 64-char buffer for a SHA-256 digest and the hex digits. */
public final class HexChars {
    public static final char[] buffer = new char[64];
    public static final char[] digits = "0123456789abcdef".toCharArray();
}
