package insets;

import android.graphics.Insets;
import android.view.WindowInsets;
import geometry.InsetValues;

/** Stand-in for WindowInsetsCompat's implementation: reads the platform insets by type mask. */
public class InsetsImpl {
    public final WindowInsets insets;
    public InsetsImpl(WindowInsets insets) { this.insets = insets; }
    public InsetValues insetsOf(int types) {
        Insets i = insets.getInsets(types);
        return new InsetValues(i.left, i.top, i.right, i.bottom);
    }
}
