/** Stand-in for the billing library's internal empty list (o). */
package com.google.android.gms.internal.play_billing;

public final class h extends e {
    public static final h o = new h();
}
