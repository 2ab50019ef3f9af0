/** Stand-in for an ads SDK provider: keeps its inputs. */
package com.google.android.gms.internal.ads;

public class ig {
    public final Object[] v;

    public ig(Object a, Object b, Object c, Object d, Object e, Object f, int n) { v = new Object[] {a, b, c, d, e, f, n}; }
}
