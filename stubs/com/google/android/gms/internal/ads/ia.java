/** Stand-in for the ads SDK's JavaScript engine reference: r releases it. */
package com.google.android.gms.internal.ads;

public class ia {
    public boolean released;

    public void r() { released = true; }
}
