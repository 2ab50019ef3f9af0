/** Stand-in for the ads SDK's interstitial ad: load answers on the main looper, failing without a network. */
package interstitial;

import ads.AdError;
import ads.AdRequestWrapper;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.internal.ads.U9;

public abstract class AdLoader {
    public abstract void show(Activity activity);

    public static void load(Context context, String adUnitId, AdRequestWrapper request, AdLoadCallback callback) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        new Handler(Looper.getMainLooper()).post(() -> {
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            // Unlike the SDK, any connected network gives a loaded ad here, with no request sent.
            if (info == null || !info.isConnected()) callback.onAdFailedToLoad(new AdError("No network"));
            else callback.onAdLoaded(new U9(adUnitId));
        });
    }
}
