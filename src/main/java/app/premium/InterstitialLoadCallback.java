/*
 * Handles the result of an interstitial load that runs while a progress dialog is shown. On
 * failure it clears the activity's ad reference and dismisses the dialog. On success it stores the
 * ad, attaches full-screen callbacks, and shows the ad only once delayMillis (2000 ms) have passed
 * since startTimeMillis.
 */
package app.premium;

import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.internal.ads.U9;

import ads.AdError;

import adsclient.FullScreenContentCallbackAdapter;
import adsclient.InterstitialAdClient;

import adsutil.AdLog;

import interstitial.AdLoadCallback;
import interstitial.AdLoader;

import runnables.DeferredTask;

public final class InterstitialLoadCallback extends AdLoadCallback {
    public final AdActivity activity;

    /**
     * The caller passes startTimeMillis as the time the load began; delayMillis is fixed at 2000.
     */
    public final long startTimeMillis, delayMillis;

    public InterstitialLoadCallback(AdActivity instance, long currentTimeMillis) {
        activity = instance;
        startTimeMillis = currentTimeMillis;
        delayMillis = 2000;
    }

    @Override
    public final void onAdFailedToLoad(AdError loadAdError) {
        Log.i("jdoe", "Interstitial Ad Failed: " + (String) loadAdError.message);
        activity.interstitialAd = null;
        activity.dismissProgressDialog();
    }

    @Override
    public final void onAdLoaded(Object ad) {
        activity.interstitialAd = (AdLoader) ad;
        Log.i("jdoe", "Interstitial Ad loaded");

        FullScreenContentCallback callback = new FullScreenContentCallback(this);
        U9 loadedAd = (U9) activity.interstitialAd;
        try {
            InterstitialAdClient client = loadedAd.c;
            if (client != null)
                client.setFullScreenContentCallback(new FullScreenContentCallbackAdapter(callback));
        } catch (RemoteException e) {
            AdLog.warn("#007 Could not call remote method.", e);
        }

        // Keep the progress dialog up for at least delayMillis before showing the ad
        final long timeElapsed = System.currentTimeMillis() - startTimeMillis;
        // Example: the load began at t and finished at t+500. 500 < 2000, so a DeferredTask is
        // posted with a 1500 ms delay. Finishing at t+2600 instead shows the ad immediately. new
        // Handler() binds to the calling thread's looper.
        if (timeElapsed >= delayMillis) {
            activity.dismissProgressDialog();
            activity.interstitialAd.show(activity);
        } else
            new Handler().postDelayed(new DeferredTask(this, 3), delayMillis - timeElapsed);
    }
}
