package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's precondition checks. */
public final class J_2 {
    public static void b0(boolean state) {
        if (!state) {
            throw new IllegalStateException();
        }
    }
}
