/** Stand-in for the ads SDK's null-check helper. */
package com.google.android.gms.internal.ads;

public class j7 {
    public static void r(Object o) { if (o == null) throw new NullPointerException(); }
}
