/** Stand-in for an ads SDK provider: keeps its inputs. */
package com.google.android.gms.internal.ads;

public class fl {
    public final Object[] v;

    public fl(Object a, Object b, Object c, Object d, Object e, Object f, Object g, Object h, int n) { v = new Object[] {a, b, c, d, e, f, g, h, n}; }
}
