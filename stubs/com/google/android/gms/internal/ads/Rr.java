/** Stand-in for an ads SDK provider: keeps its inputs. */
package com.google.android.gms.internal.ads;

public class Rr {
    public final Object[] v;

    public Rr(Object a, Object b, Object c, int n) { v = new Object[] {a, b, c, n}; }
}
