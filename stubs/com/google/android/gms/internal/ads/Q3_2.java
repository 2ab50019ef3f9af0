/** Stand-in for an ads SDK history type that SudokuBoard only keeps. */
package com.google.android.gms.internal.ads;

public class Q3_2 {}
