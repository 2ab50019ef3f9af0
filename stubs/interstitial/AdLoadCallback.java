/** Stand-in for the ads SDK's interstitial load callback. */
package interstitial;

import ads.AdError;

public abstract class AdLoadCallback {
    public void onAdLoaded(Object ad) {}

    public void onAdFailedToLoad(AdError error) {}
}
