package L0;

import android.content.Context;
import android.view.View;
import android.widget.PopupMenu;

import m.l_2;
import m.v_2;

/**
 * Stand-in for AppCompat's popup menu: a platform popup menu anchored to a view; {@code l} is its
 * menu, {@code n} the helper that shows it and {@code o} the item click listener.
 */
public final class i_2 {
    public final l_2 l;
    public final v_2 n;
    public PopupMenu.OnMenuItemClickListener o;

    public i_2(Context context, View anchor) {
        PopupMenu popup = new PopupMenu(context, anchor);
        this.l = new l_2(popup.getMenu());
        this.n = new v_2(popup, anchor, this);
    }
}
