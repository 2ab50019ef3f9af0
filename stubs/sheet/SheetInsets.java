package sheet;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/** Stand-in for the bottom sheet's insets listener state: its behavior and whether gesture insets apply. */
public class SheetInsets {
    public final BottomSheetBehavior behavior;
    public final boolean gestureInsetEnabled;
    public SheetInsets(BottomSheetBehavior behavior, boolean gestureInsetEnabled) { this.behavior = behavior; this.gestureInsetEnabled = gestureInsetEnabled; }
}
