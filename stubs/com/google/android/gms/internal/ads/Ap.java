/** Stand-in for the media library's parsable byte array: data (a), position (b), limit (c). */
package com.google.android.gms.internal.ads;

public class Ap {
    public byte[] a = new byte[0];
    public int b, c;

    public void f(int n) {
        if (a.length < n) a = new byte[n];
        b = 0;
        c = n;
    }

    public void g(int limit, byte[] data) {
        a = data;
        b = 0;
        c = limit;
    }

    public void i(int pos) { b = pos; }

    public void j(int n) { b += n; }

    public int n() { return c - b; }

    public int v() { return a[b++] & 0xFF; }

    public int z() { return (v() << 8) | v(); }

    public void e(byte[] out, int off, int len) {
        System.arraycopy(a, b, out, off, len);
        b += len;
    }
}
