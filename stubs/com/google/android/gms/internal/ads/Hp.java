/** Stand-in for an ads SDK callback bound to an engine owner. */
package com.google.android.gms.internal.ads;

public class Hp {
    public final De owner;
    public final int n;

    public Hp(De owner, int n) {
        this.owner = owner;
        this.n = n;
    }
}
