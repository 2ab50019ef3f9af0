package app.premium;

import android.view.WindowManager;

import g.i_2;

/**
 * Common base of the app's activities.
 */
public abstract class BaseActivity extends i_2 {

    /**
     * Called right after setContentView: the screen stays on while a puzzle is shown.
     */
    public void setupActivity() {
        // The flag belongs to this window, so it lasts only while the activity is on screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
