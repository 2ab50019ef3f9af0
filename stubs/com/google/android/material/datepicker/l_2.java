package com.google.android.material.datepicker;

/** Stand-in for a merged library class used as a consent result: two status codes and a form. */
public class l_2 {
    public final int a, b;
    public final Object c;
    public l_2(int a, int b, Object c) { this.a = a; this.b = b; this.c = c; }
}
