/** Stand-in for an ads SDK entry type that SudokuBoard only makes arrays of. */
package com.google.android.gms.internal.ads;

public class C1_2 {}
