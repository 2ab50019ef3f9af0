/*
 * Every touch event first goes to the scale detector and then to the gesture detector. After that,
 * onTouch tracks a single dragging pointer by its id: ACTION_DOWN records it, ACTION_MOVE pans the
 * target by the distance moved since the last event, and a lifted dragging finger hands the drag
 * to the other finger. onScale multiplies the view's current scale by the pinch factor and clamps
 * the result. Panning and scaling both write straight to the target view's translation and scale.
 */
package app.premium;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Touch listener that pinch-zooms and pans the view in targetRef (one finger drags it, two
 * fingers scale it from 1x to 5x); a double tap resets it (GameGestureListener kind 1).
 */
public final class TransformHandler extends ScaleGestureDetector.SimpleOnScaleGestureListener implements View.OnTouchListener {
    public final TargetRef targetRef;
    public final ScaleGestureDetector scaleDetector;
    public final GestureDetector gestureDetector;
    /**
     * -1 means that no finger is dragging; findPointerIndex(-1) gives -1, so moves are ignored
     * until the next ACTION_DOWN.
     */
    public int pointerId = -1;
    public float lastX, lastY;

    public TransformHandler(View target) {
        this.targetRef = new TargetRef(target);
        this.scaleDetector = new ScaleGestureDetector(target.getContext(), this);
        this.gestureDetector = new GestureDetector(target.getContext(), new GameGestureListener(this, 1));
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        View view = (View) targetRef.target;
        // Only scaleX is read and both axes are set to the same value. For example, scale 4 times
        // a factor of 1.5 gives 6, which is clamped to 5; scale 1.2 times 0.5 gives 0.6, which is
        // raised to 1.
        float scale = Math.max(1.0f, Math.min(5.0f, view.getScaleX() * detector.getScaleFactor()));
        view.setScaleX(scale);
        view.setScaleY(scale);
        return true;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        View target = (View) targetRef.target;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_POINTER_UP && event.getPointerId(event.getActionIndex()) == pointerId) {
            // the dragging finger left: the other one drags on
            int other = event.getActionIndex() == 0 ? 1 : 0;
            pointerId = event.getPointerId(other);
            lastX = event.getX(other);
            lastY = event.getY(other);
        } else if (action == MotionEvent.ACTION_DOWN) {
            pointerId = event.getPointerId(0);
            lastX = event.getX();
            lastY = event.getY();
        } else if (action == MotionEvent.ACTION_MOVE && event.findPointerIndex(pointerId) >= 0) {
            int index = event.findPointerIndex(pointerId);
            // one finger pans, two fingers only zoom
            if (event.getPointerCount() == 1) {
                target.setTranslationX(target.getTranslationX() + event.getX(index) - lastX);
                target.setTranslationY(target.getTranslationY() + event.getY(index) - lastY);
            }
            // The last position is updated on two-finger moves as well, so when one finger stays
            // the next one-finger pan starts from where it is and does not jump.
            lastX = event.getX(index);
            lastY = event.getY(index);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            pointerId = -1;
        }
        // The event is always consumed, so the view keeps receiving the rest of the gesture.
        return true;
    }
}
