/** Stand-in for the ads SDK's string and null-check helpers. */
package com.google.android.gms.internal.ads;

public class j7 {
    public static String i(String s, int n) { return s + n; }

    public static String j(String a, String b) { return a + b; }

    public static void r(Object o) { if (o == null) throw new NullPointerException(); }
}
