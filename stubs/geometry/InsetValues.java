package geometry;

/** Stand-in for AndroidX's Insets: four ints. */
public class InsetValues {
    /**
     * Unlike AndroidX's Insets, equality here is by identity.
     */
    public final int left, top, right, bottom;
    public InsetValues(int left, int top, int right, int bottom) { this.left = left; this.top = top; this.right = right; this.bottom = bottom; }
    public String toString() { return "Insets{left=" + left + ", top=" + top + ", right=" + right + ", bottom=" + bottom + "}"; }
}
