package androidx.activity.result;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for AndroidX's ActivityResultLauncher: starts an intent for a result on the activity
 * that holds it; the activity's onActivityResult receives the answer under the same request code.
 */
public final class ActivityResultLauncher {
    public final Activity activity;
    public final int requestCode;

    public ActivityResultLauncher(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    /**
     * Here the answer goes to the activity's onActivityResult. AndroidX instead delivers it to the
     * callback registered with the launcher.
     */
    public void launch(Intent intent) {
        activity.startActivityForResult(intent, requestCode);
    }
}
