/** Stand-in for the media library's bit reader over a byte array (b). */
package com.google.android.gms.internal.ads;

public class d0_2 {
    public final int n;
    public byte[] b;
    public int bit;

    public d0_2(int n, byte[] b) {
        this.n = n;
        this.b = b;
    }

    public void r(int bytePos) { bit = bytePos * 8; }

    public void t(int bits) { bit += bits; }

    public int f(int bits) {
        int v = 0;
        for (int i = 0; i < bits; i++, bit++) v = (v << 1) | ((b[bit >> 3] >> (7 - (bit & 7))) & 1);
        return v;
    }
}
