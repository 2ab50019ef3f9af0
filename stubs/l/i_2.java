package l;

import android.content.Context;
import android.view.MenuInflater;

import m.l_2;

/** Stand-in for AppCompat's menu inflater: fills a menu builder from a menu resource. */
public final class i_2 {
    private final Context context;

    public i_2(Context context) {
        this.context = context;
    }

    public void inflate(int menuRes, l_2 menu) {
        new MenuInflater(context).inflate(menuRes, menu.menu);
        for (int i = menu.p.size(); i < menu.menu.size(); i++) {
            menu.p.add(menu.menu.getItem(i));
        }
    }
}
