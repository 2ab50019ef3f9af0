/** Stand-in for the network library's error listener. */
package com.google.android.gms.internal.ads;

public interface y_2 {
    void e(H3_2 error);
}
