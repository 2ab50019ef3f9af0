package insets;

import android.view.View;

/** Stand-in for AndroidX's OnApplyWindowInsetsListener. */
public interface InsetsListener {
    WindowInsetsData onApplyInsets(View v, WindowInsetsData insets);
}
