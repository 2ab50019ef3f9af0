package m;

import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;

/** Stand-in for AppCompat's menu builder: a platform menu and its items in {@code p}. */
public final class l_2 {
    public final Menu menu;
    public final ArrayList<MenuItem> p = new ArrayList<>();

    public l_2(Menu menu) {
        this.menu = menu;
    }

    public MenuItem getItem(int index) {
        return p.get(index);
    }
}
