package app.premium;

/**
 * Follows the interstitial on screen: once it is closed the time of the ad is stored, so the next
 * one waits for AdActivity.adIntervalMillis.
 */
public final class FullScreenContentCallback {
    public final InterstitialLoadCallback loadCallback;

    public FullScreenContentCallback(InterstitialLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    public void onAdShowedFullScreenContent() {
        // Cleared as soon as it shows, so this ad is not shown again and a new one has to be
        // loaded.
        loadCallback.activity.interstitialAd = null;
    }

    public void onAdDismissedFullScreenContent() {
        // commit writes synchronously, so the time is stored even if the app is left right away.
        loadCallback.activity.prefs.edit().putLong("LAST_AD_TIME_MS", System.currentTimeMillis()).commit();
    }
}
