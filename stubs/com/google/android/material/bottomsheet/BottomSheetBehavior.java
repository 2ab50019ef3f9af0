package com.google.android.material.bottomsheet;

/** Stand-in for Material's bottom-sheet behavior: the inset values and fit flags it keeps. */
public class BottomSheetBehavior {
    public int m, v, w, peekHeight;
    public boolean o, p, q, s, t, u;
    /** Refreshes the peek height from the bottom and gesture insets. */
    public void I() { peekHeight = v + m; }
}
