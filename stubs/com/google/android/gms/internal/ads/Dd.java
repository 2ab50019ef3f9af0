/** Stand-in for the ads SDK's engine-failure callback. */
package com.google.android.gms.internal.ads;

public interface Dd {
    void a_4();
}
