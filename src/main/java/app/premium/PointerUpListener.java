package app.premium;

/**
 * Told when a finger leaves the crop polygon after dragging a handle.
 */
public interface PointerUpListener {
    /**
     * Implementers hear about the end of a drag, not each move.
     */
    void onPointerUp();
}
