/** Stand-in for an ads SDK provider: keeps its inputs. */
package com.google.android.gms.internal.ads;

public class Br {
    public final Object[] v;

    public Br(Object a, int n) { v = new Object[] {a, n}; }
}
