/** Stand-in for the ads SDK's constant provider. */
package com.google.android.gms.internal.ads;

public class ME {
    public final Object value;

    public ME(Object value) { this.value = value; }

    public static ME a(Object context) { return new ME(context); }

    public static ME b(String name) { return new ME(name); }
}
