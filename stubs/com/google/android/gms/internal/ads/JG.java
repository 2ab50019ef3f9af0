/** Stand-in for the ads SDK's equality helper. */
package com.google.android.gms.internal.ads;

import java.util.Objects;

public class JG {
    public static boolean u(Object a, Object b) { return Objects.equals(a, b); }
}
