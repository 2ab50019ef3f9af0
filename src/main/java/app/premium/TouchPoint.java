/*
 * A PointF that adds only an INVALID_ID constant, set to 0.
 */
package app.premium;

import android.graphics.PointF;

public final class TouchPoint extends PointF {
    public static final int INVALID_ID = 0;
}
