/** Stand-in for the billing library's product-details-params builder: product details (l) and offer token (m). */
package com.google.android.gms.internal.ads;

public class Sj {
    public final int n;
    public Object l, m;

    public Sj(int n) { this.n = n; }
}
