package compat;

import android.content.Context;

/** Stand-in for AndroidX's ContextCompat colour lookup. */
public final class ResourceUtils {
    public static int getColor(Context c, int id) { return c.getResources().getColor(id, c.getTheme()); }
}
