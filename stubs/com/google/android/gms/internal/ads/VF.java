/** Stand-in for the review SDK's manager wrapper: the review client (l) and a main-thread handler (m). */
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;

public class VF {
    public final Object l;
    public final Object m = new Handler(Looper.getMainLooper());

    public VF(Object l) { this.l = l; }
}
