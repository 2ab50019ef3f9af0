/** Stand-in for the media library's timestamp seeker: search (g) and seek finished (d). */
package com.google.android.gms.internal.ads;

public interface G3_2 {
    x_2 g(A_2 input, long targetTime);

    void d();
}
