package insets;

/** Stand-in for AndroidX's WindowInsetsCompat: holds its implementation. */
public class WindowInsetsData {
    public final InsetsImpl impl;
    public WindowInsetsData(InsetsImpl impl) { this.impl = impl; }
    /** The system bars' bottom inset. */
    public int bottomInset() { return impl.insetsOf(7).bottom; }
}
