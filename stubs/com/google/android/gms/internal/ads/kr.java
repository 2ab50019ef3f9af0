/** Stand-in for the media library's constants: the empty byte array. */
package com.google.android.gms.internal.ads;

public class kr {
    public static final byte[] f = new byte[0];
}
