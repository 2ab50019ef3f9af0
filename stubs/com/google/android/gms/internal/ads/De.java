/** Stand-in for the ads SDK's JavaScript engine owner: context (k), version info (x, y). */
package com.google.android.gms.internal.ads;

public class De {
    public Object k, x, y;
}
