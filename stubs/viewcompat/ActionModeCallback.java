package viewcompat;

/** Stand-in for AppCompat's visibility-animation listener: start, cancel, end. */
public interface ActionModeCallback {
    void restoreActionMode();
    void markFinishing();
    void finishActionMode();
}
