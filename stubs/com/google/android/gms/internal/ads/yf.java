/** Stand-in for the ads SDK's dependency graph: the providers TaggedHolder reads. */
package com.google.android.gms.internal.ads;

public class yf {
    public KE k0;
    public Object l0, c, z, j, B, x;
}
