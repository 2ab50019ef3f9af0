/** Stand-in for the ads SDK's flag registry: the flag list and its loading, which needs nothing here. */
package com.google.android.gms.internal.ads;

import android.content.Context;

public class v7 {
    public static final T7 ha = new T7(false);

    public static void a(Context context) {}
}
