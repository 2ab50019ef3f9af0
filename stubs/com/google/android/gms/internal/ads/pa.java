/** Stand-in for the ads SDK's JavaScript engine error. */
package com.google.android.gms.internal.ads;

public class pa extends Exception {
    public pa(String message) { super(message); }
}
