/*
 * Base activity that adds a banner ad, times interstitial ads from a stored timestamp, starts the
 * mobile ads SDK at most once per instance, and tracks a Pro flag that turns ads off. Pro status
 * lives in isPro and is copied to the IS_PRO preference. handlePurchaseResult and refreshProStatus
 * update it, then either remove the banner or post a DeferredTask to the UI thread. Subclasses
 * must set prefs and adContainer before the banner or timing methods run, because those fields are
 * used without null checks. The AdView follows the activity lifecycle: pause, resume and destroy
 * are passed on to it when it exists.
 */
package app.premium;

import schema.AdRequestBuilder;

import adsclient.AdsClient;
import adsclient.FlagConfig;
import adsclient.InitializationRunnable;
import adsclient.InitializationStatusListener;
import adsclient.MobileAdsSettingManager;
import core.PurchaseFlowParams;

import ads.AdRequestWrapper;
import ads.AdSize;
import ads.AdView;

import adsutil.AdExecutors;
import adsutil.AdLog;
import adsutil.AdSizeUtil;

import interstitial.AdLoader;

import billing.BillingClientImpl;
import billing.BillingConfig;
import billing.ProductDetails;
import billing.ProductDetailsParams;
import billing.PurchaseUpdateListener;

import billingcore.BillingResult;

import runnables.DeferredTask;

import providers.BillingProvider;

import app.shared.TaggedHolder;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.RemoteException;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.billingclient.api.Purchase;
import com.meldatia.game.sudoku.R;
import com.google.android.gms.internal.ads.Aa;
import com.google.android.gms.internal.ads.Sj;
import com.google.android.gms.internal.ads.T7;
import com.google.android.gms.internal.ads.v7;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AdActivity extends BaseActivity implements PurchaseUpdateListener {
    /**
     * Static, so every instance shares it; createAdSize uses it to pick the adaptive size mode.
     */
    public static boolean isLandscape;
    /**
     * Minimum gap between ads: 3 minutes, which is 180000 ms. isAdDue compares against it.
     */
    public final long adIntervalMillis = TimeUnit.MINUTES.toMillis(3);
    public final AdActivity context = this;
    /**
     * BillingListener.onProductDetailsResponse fills this in; launchPurchaseFlow refuses to start
     * while it is null.
     */
    public ProductDetails premiumProductDetails;
    public BillingClientImpl billingClient;
    public BillingProvider billingProvider;
    public AdLoader interstitialAd;
    public ProgressDialog progressDialog;
    public LinearLayout adContainer;
    public AdView bannerAd = null;
    public AdRequestWrapper adRequest = null;
    public AdSize adSize = AdSize.BANNER;
    public boolean isPro = false;
    /**
     * BillingListener sets this only after billing setup succeeds.
     */
    public boolean billingReady = false;
    public SharedPreferences prefs;
    public final String playedCountKey = "PLAYED_COUNT";
    /**
     * getAndSet lets only the first initializeAds call on this instance get past the guard.
     */
    public final AtomicBoolean initStarted = new AtomicBoolean(false);
    /**
     * DialogButtonListener sets this before starting a purchase. handlePurchaseResult then
     * recreates the activity, but only on paths that do not return early after a successful Pro
     * purchase.
     */
    public boolean recreateAfterPurchase = false;

    /**
     * Exceptions are swallowed, for example when adContainer is null. The finally block still
     * clears bannerAd, so the next showBannerAd builds a new view, and it hides the adView
     * container.
     */
    public final void removeBannerAd() {
        try {
            if (bannerAd != null) bannerAd.destroy();
            adContainer.removeAllViews();
        } catch (Exception ignored) {
        } finally {
            bannerAd = null;
            hideView(R.id.adView);
        }
    }

    /**
     * The variable density actually holds the screen width in dp, computed as widthPixels /
     * density. For example, 1080 px at density 2.75 gives 392.7, which is cast to 392. The two
     * branches differ only in the mode argument: 2 for landscape and 1 for portrait.
     */
    public final AdSize createAdSize() {
        final Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = (outMetrics.widthPixels / outMetrics.density);
        AdSize adSize;

        if (isLandscape) {
            adSize = AdSize.ADAPTIVE;
            adSize = AdSizeUtil.getAdaptiveSize(this.context, (int) density, 2);
            adSize.isInline = true;
        } else {
            adSize = AdSize.ADAPTIVE;
            adSize = AdSizeUtil.getAdaptiveSize(this.context, (int) density, 1);
            adSize.isInline = true;
        }

        return adSize;
    }

    /**
     * The first call stores the current time, so a fresh install waits one full interval before
     * its first ad. commit is synchronous, so the getLong below sees the seeded value.
     */
    public final long getLastAdTime() {
        if (!prefs.contains("LAST_AD_TIME_MS"))
            prefs.edit().putLong("LAST_AD_TIME_MS", System.currentTimeMillis()).commit();

        return prefs.getLong("LAST_AD_TIME_MS", 0);
    }

    /**
     * Swallows the exception thrown when the id is not in the current layout.
     */
    public final void hideView(int id) {
        try {
            findViewById(id).setVisibility(View.GONE);
        } catch (Exception ignored) {
        }
    }

    /**
     * Reads and increments in one step; commit writes synchronously before returning.
     */
    public final void incrementPlayedCount() {
        final SharedPreferences.Editor editor = prefs.edit();
        final int count = prefs.getInt(playedCountKey, 0) + 1;

        editor.putInt(playedCountKey, count).commit();
    }

    /**
     * Under manager.lock there are three cases. If initialization is already running, the callback
     * is queued. If it has finished, a DeferredTask is posted. Otherwise initialization is marked
     * as running and the callback is queued, and the client setup continues under settingLock.
     */
    public final void initializeAds() {
        if (this.initStarted.getAndSet(true)) return;

        InitializationCallback callback = new InitializationCallback(this);
        MobileAdsSettingManager manager = MobileAdsSettingManager.getInstance();
        synchronized (manager.lock) {
            if (manager.initializing) {
                ((ArrayList) manager.listeners).add(callback);
                return;
            }

            if (manager.initialized) {
                manager.getInitializationStatus();
                runOnUiThread(new DeferredTask(this, 2));
                return;
            }

            manager.initializing = true;
            ((ArrayList) manager.listeners).add(callback);
        }

        synchronized (manager.settingLock) {
            try {
                manager.ensureClient(this);
                ((AdsClient) manager.client).setInitializationListener(new InitializationStatusListener(manager, 0));
                ((AdsClient) manager.client).setAdapterCreator(new Aa());
            } catch (RemoteException e) {
                // A RemoteException is only logged; initialization still goes on to the thread
                // choice below.
                AdLog.error("MobileAdsSettingManager initialization failed", e);
            }

            v7.a(this);

            // Remote flags decide which thread runs the initialization
            if ((Boolean) T7.a.t() && (Boolean) FlagConfig.instance.flags.a(v7.ha)) {
                AdLog.info("Initializing on bg thread");
                AdExecutors.background.execute(new InitializationRunnable(manager, this, 0));
            } else if ((Boolean) T7.b.t() && (Boolean) FlagConfig.instance.flags.a(v7.ha)) {
                // This second executor path logs nothing, unlike the other two branches.
                AdExecutors.lite.execute(new InitializationRunnable(manager, this, 1));
            } else {
                AdLog.info("Initializing on calling thread");
                manager.startInitialization(this);
            }
        }
    }

    /**
     * Three conditions must all hold: the user is not Pro, the device is not a test lab device,
     * and the gap is at least adIntervalMillis. Boolean.valueOf(null) is false, so a missing
     * setting counts as not test lab. Example: the last ad was 200 s ago, 200000 ≥ 180000, so an
     * ad is due.
     */
    public final boolean isAdDue() {
        Log.i("jdoe", "In isAdDue - Ad Gap secs: " + (System.currentTimeMillis() - getLastAdTime()) / 1000);
        return !isPro && !Boolean.valueOf(Settings.System.getString(getContentResolver(), "firebase.test.lab")) && (System.currentTimeMillis() - getLastAdTime()) >= adIntervalMillis;
    }

    /**
     * Nulls the field after dismissing, so repeated calls do nothing.
     */
    public final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * On response 0, the first purchase whose products include premium_upgrade and whose
     * purchaseState is not 4 makes the user Pro. A missing state defaults to 1 and is accepted.
     * For example, state 4 maps to 2 and is skipped.
     */
    public final void handlePurchaseResult(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.responseCode == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.a().contains("premium_upgrade") && (purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2) == 1) {
                    isPro = true;
                    prefs.edit().putBoolean("IS_PRO", isPro).commit();
                    Toast.makeText(context, "Upgraded to Pro!", Toast.LENGTH_SHORT).show();
                    refreshProStatus();
                    return;
                }
            }
        } else if (billingResult.responseCode != 1)
            // Response code 1 is a cancelled purchase, which gets no message
            Toast.makeText(context, "Unable to complete Purchase.", Toast.LENGTH_SHORT).show();

        // Reached on failure, on cancellation, and on success with no matching purchase.
        if (recreateAfterPurchase)
            recreate();
    }

    /**
     * The test lab override sets isPro only in memory; IS_PRO is not written.
     */
    public final void showBannerAd() {
        if (Boolean.valueOf(Settings.System.getString(getContentResolver(), "firebase.test.lab")))
            isPro = true;

        if (isPro) {
            removeBannerAd();
            return;
        }

        // Only the first call builds the view. Later calls reuse bannerAd and just reload it.
        if (bannerAd == null) {
            bannerAd = new AdView(this);
            adSize = createAdSize();
            bannerAd.setAdSize(adSize);
            bannerAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            adContainer.removeAllViews();
            adContainer.addView(bannerAd);
            final int height = adSize.getHeight(this);
            final ViewGroup.LayoutParams params = adContainer.getLayoutParams();
            // When getHeight is not positive, the container keeps its existing layout height.
            if (height > 0)
                params.height = height;

            adContainer.setLayoutParams(params);
        }

        // The request is built once and reused for every later load.
        if (adRequest == null) {
            AdRequestBuilder builder = new AdRequestBuilder(4);
            adRequest = new AdRequestWrapper(builder);
        }

        try {
            findViewById(R.id.adView).setVisibility(View.VISIBLE);
        } catch (Exception ignored) {
        }

        bannerAd.loadAd(adRequest);
    }

    /**
     * Reads the stored flag, which replaces any in-memory value, including the test lab override.
     */
    public final void refreshProStatus() {
        isPro = prefs.getBoolean("IS_PRO", false);
        if (!isPro)
            runOnUiThread(new DeferredTask(this, 2));
        else
            removeBannerAd();
    }

    /**
     * Returns silently only when the billing flow starts with response 0. Not being ready, missing
     * details, any exception or any other response code all fall through to the toast.
     */
    public final void launchPurchaseFlow() {
        if (billingReady && premiumProductDetails != null) {
            try {
                final ArrayList<ProductDetailsParams> productDetailsParams = new ArrayList<>();

                Sj builder = new Sj(6);
                ProductDetails productDetails = premiumProductDetails;

                builder.l = productDetails;
                // The offer token is copied only when an offer and its token both exist.
                if (productDetails.getOffer() != null) {
                    String offerToken = productDetails.getOffer().offerToken;
                    if (offerToken != null)
                        builder.m = offerToken;
                }

                if (builder.l == null) {
                    throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
                } else {
                    // A product with subscription offers but no token throws here; the catch below
                    // turns that into the failure toast.
                    if (((ProductDetails) builder.l).subscriptionOffers != null && (String) builder.m == null) {
                        throw new NullPointerException("offerToken is required for constructing ProductDetailsParams for subscriptions.");
                    }
                }
                productDetailsParams.add(new ProductDetailsParams(builder));
                final TaggedHolder flowBuilder = new TaggedHolder(9, false);
                BillingConfig billingConfig = new BillingConfig(0);
                // Turns on pending purchases in the billing config that goes into the flow params.
                billingConfig.pendingPurchases = true;
                flowBuilder.delegate = billingConfig;
                flowBuilder.payload = new ArrayList<>(productDetailsParams);
                final PurchaseFlowParams billingFlowParams = flowBuilder.buildBillingParams();
                final BillingResult billingResult = this.billingClient.launchBillingFlow(this, billingFlowParams);
                if (billingResult.responseCode == 0)
                    return;
            } catch (Exception ignored) {
            }
        }

        Toast.makeText(context, "Unable to initiate purchase.", Toast.LENGTH_SHORT).show();
    }

    /**
     * Takes a View so it can be bound as a click handler; the argument is not used.
     */
    public void imgRemoveAdsClicked(View view) {
        launchPurchaseFlow();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Runs after super.onDestroy and tears down the AdView and container contents.
        removeBannerAd();
    }

    @Override
    public void onPause() {
        // The banner is paused before super.onPause, and in onResume it is resumed before
        // super.onResume.
        if (bannerAd != null)
            bannerAd.pause();

        super.onPause();
    }

    @Override
    public void onResume() {
        if (bannerAd != null) bannerAd.resume();
        super.onResume();
    }

    @Override
    public final void onUserLeaveHint() {
        super.onUserLeaveHint();

        // onUserLeaveHint runs when the user leaves by their own action, and each time it bumps
        // PLAYED_COUNT.
        incrementPlayedCount();
    }
}
