/** Stand-in for the ads SDK's JavaScript engine source. */
package com.google.android.gms.internal.ads;

public interface lv {
    pv a_5();
}
