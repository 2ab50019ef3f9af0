/** Stand-in for the media library's section payload reader: init (b) and consume (c). */
package com.google.android.gms.internal.ads;

public interface d3_2 {
    void b(ar adjuster, G_2 output, h3_2 ids);

    void c(Ap data);
}
