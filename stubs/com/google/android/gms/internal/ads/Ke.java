/** Stand-in for the ads SDK's ad web view, which receives JavaScript events. */
package com.google.android.gms.internal.ads;

public interface Ke extends V9 {}
