/** Stand-in for the media library's MPEG pack reader: the 33-bit system clock at the reader's position. */
package com.google.android.gms.internal.ads;

public class a3_2 {
    public static long a(Ap p) {
        if (p.n() < 5) return -9223372036854775807L;
        byte[] d = p.a;
        int i = p.b;
        return ((d[i] & 0x38L) >> 3) << 30 | (d[i] & 3L) << 28 | (d[i + 1] & 0xFFL) << 20
                | ((d[i + 2] & 0xF8L) >> 3) << 15 | (d[i + 2] & 3L) << 13 | (d[i + 3] & 0xFFL) << 5 | (d[i + 4] & 0xF8L) >> 3;
    }
}
