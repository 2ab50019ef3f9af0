/** Stand-in for the media library's timestamp adjuster: 90 kHz ticks to microseconds. */
package com.google.android.gms.internal.ads;

public class ar {
    public long b(long ticks) { return ticks * 1000000L / 90000L; }
}
