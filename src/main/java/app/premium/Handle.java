package app.premium;

/**
 * One draggable corner of the crop polygon: its top-left position in the PolygonView.
 */
public final class Handle {
    /**
     * Mutable, so a drag moves the corner in place.
     */
    public float x;
    public float y;
}
