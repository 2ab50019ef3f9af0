/** Stand-in for an ads SDK provider: keeps its inputs. */
package com.google.android.gms.internal.ads;

public class xs {
    public final Object[] v;

    public xs(Object a, Object b, Object c) { v = new Object[] {a, b, c}; }
}
