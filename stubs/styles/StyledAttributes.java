package styles;

import android.content.res.TypedArray;

/** Stand-in for AppCompat's TintTypedArray: wraps a TypedArray. */
public class StyledAttributes {
    public final TypedArray typedArray;
    public StyledAttributes(TypedArray typedArray) { this.typedArray = typedArray; }
}
