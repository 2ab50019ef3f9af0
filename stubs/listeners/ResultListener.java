/** Stand-in for the text recognizer's success listener. */
package listeners;

public interface ResultListener {
    void onBitmapLoaded(Object result);
}
