package androidx.appcompat.widget;

import android.content.Context;
import android.view.View;

/** Stand-in for AppCompat's action-mode bar: a View whose visibility animation (p) ends by setting the visibility. */
public class ActionBarContextView extends View {
    public Object p;
    public ActionBarContextView(Context c) { super(c); }
    public static void a(ActionBarContextView v) { v.setVisibility(VISIBLE); }
    public static void b(ActionBarContextView v, int visibility) { v.setVisibility(visibility); }
}
