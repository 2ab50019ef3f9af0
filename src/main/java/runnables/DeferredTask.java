package runnables;

import app.premium.AdActivity;
import app.premium.InterstitialLoadCallback;

/**
 * Mode 2 shows the banner of an AdActivity; mode 3 ends the wait of an InterstitialLoadCallback and
 * shows the interstitial it loaded.
 */
public final class DeferredTask implements Runnable {
    public final Object target;
    public final int mode;

    public DeferredTask(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void run() {
        // Every mode other than 2 takes the interstitial path, so the target must then be an
        // InterstitialLoadCallback.
        if (mode == 2) {
            ((AdActivity) target).showBannerAd();
        } else {
            AdActivity activity = ((InterstitialLoadCallback) target).activity;
            // The wait ends whether or not the load succeeded; a failed load leaves interstitialAd
            // null, so only the dialog goes.
            activity.dismissProgressDialog();
            if (activity.interstitialAd != null) {
                activity.interstitialAd.show(activity);
            }
        }
    }
}
