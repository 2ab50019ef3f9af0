/** Stand-in for the ads SDK's once-only provider around another provider. */
package com.google.android.gms.internal.ads;

public class KE {
    public final Object provider;

    public KE(Object provider) { this.provider = provider; }

    public static KE b(Object provider) { return new KE(provider); }
}
