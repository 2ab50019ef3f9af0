/** Stand-in for the ads SDK's remote flag: reads its default value, off for a and b. */
package com.google.android.gms.internal.ads;

public class T7 {
    public static final T7 a = new T7(false), b = new T7(false);
    public final Object value;

    public T7(Object value) { this.value = value; }

    public Object t() { return value; }
}
