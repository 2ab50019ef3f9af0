/** Stand-in for the media library's byte helper: the big-endian int at a position. */
package com.google.android.gms.internal.ads;

public class p0_2 {
    public static int d(int pos, byte[] d) {
        return (d[pos] & 0xFF) << 24 | (d[pos + 1] & 0xFF) << 16 | (d[pos + 2] & 0xFF) << 8 | (d[pos + 3] & 0xFF);
    }
}
