/** Stand-in for the media library's program map reader of a transport stream. */
package com.google.android.gms.internal.ads;

public class MI implements d3_2 {
    public final f3_2 owner;
    public final int pid;

    public MI(f3_2 owner, int pid) {
        this.owner = owner;
        this.pid = pid;
    }

    public void b(ar adjuster, G_2 output, h3_2 ids) {}

    public void c(Ap data) {}
}
