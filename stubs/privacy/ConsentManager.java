/**
 * Stand-in for the consent library's manager. There is no consent server: the stand-in's region has no
 * GDPR, so no form is ever required; offline it reports a "No network" error.
 */
package privacy;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import consent.ConsentError;
import consent.ConsentFormListener;
import consent.ConsentStorage;
import consent.StorageListener;

public final class ConsentManager implements StorageListener {
    public Object storage, listener, executors;

    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentFormListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            listener.onConsentFormDismissed(info == null || !info.isConnected() ? new ConsentError("No network") : null);
        });
    }

    /** "clear" removes the key from the consent storage; "write" has no value to write here. */
    @Override
    public void onStorageAction(String operation, String key) {
        if ("clear".equals(operation) && storage != null) ((ConsentStorage) storage).preferences.edit().remove(key).apply();
    }
}
