/** Stand-in for the media library's timestamp search result. */
package com.google.android.gms.internal.ads;

public class x_2 {
    public static final x_2 d = new x_2(-3, -9223372036854775807L, -1);
    public final int type;
    public final long time, position;

    public x_2(int type, long time, long position) {
        this.type = type;
        this.time = time;
        this.position = position;
    }
}
