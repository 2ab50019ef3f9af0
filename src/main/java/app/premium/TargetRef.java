package app.premium;

/**
 * Holds the object a listener acts on: the MainActivity for GameView's taps, the transformed View
 * for a TransformHandler.
 */
public final class TargetRef implements ImageClickedListener {
    /**
     * Typed Object, so each user casts it back to what it put in.
     */
    public final Object target;

    public TargetRef(Object target) {
        this.target = target;
    }
}
