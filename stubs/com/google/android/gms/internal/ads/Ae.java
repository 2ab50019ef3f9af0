/** Stand-in for the ads SDK's JavaScript engine wrapper. */
package com.google.android.gms.internal.ads;

public class Ae implements pv {
    public final Object[] v;

    public Ae(Object k, pv engine, Object x, Object y, De owner, Hp callback) { v = new Object[] {k, engine, x, y, owner, callback}; }
}
