/** Stand-in for the media library's extractor input over bytes: position (n), length (m). */
package com.google.android.gms.internal.ads;

public class A_2 {
    public final byte[] data;
    public long n, m;

    public A_2(byte[] data) {
        this.data = data;
        m = data.length;
    }

    public void D(byte[] out, int off, int len, boolean allowEnd) { System.arraycopy(data, (int) n, out, off, len); }
}
