/** Stand-in for the network library's request error. */
package com.google.android.gms.internal.ads;

public class H3_2 extends Exception {
    public H3_2(String message) { super(message); }
}
