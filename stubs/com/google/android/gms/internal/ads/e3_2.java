/** Stand-in for the media library's section reader around a payload reader. */
package com.google.android.gms.internal.ads;

public class e3_2 {
    public final d3_2 reader;

    public e3_2(d3_2 reader) { this.reader = reader; }
}
