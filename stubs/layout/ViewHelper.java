package layout;

import android.view.View;

/** Stand-in for Material's ViewUtils. */
public final class ViewHelper {
    public static boolean isLayoutRtl(View v) { return v.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL; }
}
