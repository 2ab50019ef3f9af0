/** Stand-in for the ads SDK's JavaScript engine handle. */
package com.google.android.gms.internal.ads;

public interface pv {}
