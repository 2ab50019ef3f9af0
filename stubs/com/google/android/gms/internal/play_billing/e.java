/** Stand-in for the billing library's internal list: l is an empty one, o(...) copies a collection. */
package com.google.android.gms.internal.play_billing;

import java.util.Collection;

public class e extends c_2 {
    public static final e l = new h();

    public static e o(Collection items) {
        e list = new e();
        list.addAll(items);
        return list;
    }
}
