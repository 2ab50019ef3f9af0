package app.premium;

/**
 * Marks whoever a board view tells about taps on its image.
 */
public interface ImageClickedListener {
}
