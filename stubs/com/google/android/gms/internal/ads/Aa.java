/** Stand-in for the ads SDK's mediation adapter creator (no adapters). */
package com.google.android.gms.internal.ads;

public class Aa {}
