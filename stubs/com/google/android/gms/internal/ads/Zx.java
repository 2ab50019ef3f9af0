/** Stand-in for the ads SDK's future callback: success (m) and failure (B). */
package com.google.android.gms.internal.ads;

public interface Zx {
    void m(Object result);

    void B(Throwable error);
}
