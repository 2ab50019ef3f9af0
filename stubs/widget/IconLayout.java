package widget;

import android.content.Context;
import android.widget.LinearLayout;

/** Stand-in for Material's text-field icon row (end icon layout): a plain LinearLayout. */
public class IconLayout extends LinearLayout {
    public IconLayout(Context c) { super(c); }
}
