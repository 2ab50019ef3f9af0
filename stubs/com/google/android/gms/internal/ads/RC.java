/** Stand-in for the ads SDK's provider constants. */
package com.google.android.gms.internal.ads;

public class RC {
    public static final RC K = new RC();
}
