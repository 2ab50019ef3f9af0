package m;

import android.view.View;
import android.widget.PopupMenu;

import L0.i_2;

/**
 * Stand-in for AppCompat's menu popup helper: {@code f} the anchor, {@code h} show icons,
 * {@code j} the popup once shown; {@code d} shows it, {@code b} tells whether it shows.
 */
public final class v_2 {
    private final PopupMenu popup;
    private final i_2 owner;
    private boolean showing;
    public final View f;
    public boolean h;
    public t_2 j;

    public v_2(PopupMenu popup, View anchor, i_2 owner) {
        this.popup = popup;
        this.f = anchor;
        this.owner = owner;
    }

    public boolean b() {
        return showing;
    }

    /**
     * Offsets and title flag are ignored, unlike AppCompat.
     */
    public void d(int x, int y, boolean useOffsets, boolean showTitle) {
        j = new t_2();
        j.o(h);
        popup.setForceShowIcon(h);
        popup.setOnMenuItemClickListener(owner.o);
        popup.setOnDismissListener(menu -> showing = false);
        popup.show();
        showing = true;
    }
}
