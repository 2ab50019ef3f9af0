/*
 * Drives MainActivity under Robolectric through its ad and billing paths: the consent dialog at
 * start, the banner's lifecycle, the interstitial shown with a new game, the remove-ads purchase,
 * the review request and the count of plays. Tests set state through shared preferences, the
 * shadowed ConnectivityManager and the static owned-purchase list of BillingClientImpl, then read
 * the result from the activity's fields, dialogs and toasts. Work the app posts to the main looper
 * runs only when idle() or idleFor advances it, so actions are followed by one of them before
 * anything is asserted.
 */
package com.meldatia.game.sudoku;

import static com.meldatia.game.sudoku.MainActivityTest.start;
import static com.meldatia.game.sudoku.MainActivityTest.tapMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import ads.AdView;
import billing.BillingClientImpl;
import billing.ProductParams;
import com.android.billingclient.api.Purchase;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Consent, banner, interstitial, the remove-ads purchase, the review request and the played count. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Runs every task already queued on the main looper; clicks and the callbacks the app posts
     * take effect only after this.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Turns the network off (null) or back on. */
    static NetworkInfo network(NetworkInfo info) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returned so a caller can pass it back to this method and go online again, as the consent
        // test does.
        NetworkInfo old = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(info);
        return old;
    }

    static void newGame(MainActivity activity) {
        // Screen 3 is left with a back press first; then main menu item 1 and item 0 are tapped,
        // the same pair GameMenuTest.game uses to start a game of level 0.
        if (activity.screen == 3) {
            activity.onBackPressed();
        }
        tapMenu(activity, 1);
        tapMenu(activity, 0);
    }

    static void click(Dialog dialog, int which) {
        ((AlertDialog) dialog).getButton(which).performClick();
        // Idles after the click so whatever the dialog's handler posts has run before the caller
        // asserts.
        idle();
    }

    @Test
    public void consentStartsTheAdsOrAsksWithThreeButtons() {
        assertTrue(start().initStarted.get());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // offline the consent form fails: no ads, no banner
        NetworkInfo online = network(null);
        MainActivity offline = start();
        assertFalse(offline.initStarted.get());
        assertEquals(View.GONE, offline.adContainer.getVisibility());
        // The saved connection is restored before the dialog cases.
        network(online);
        // GDPR applies and nothing is consented
        for (int button : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEUTRAL, AlertDialog.BUTTON_NEGATIVE}) {
            // Written again in every pass because CHANGE CONSENT removes both keys; each pass then
            // builds a new activity from the same consent state.
            MainActivity.preferences.edit().putInt("IABTCF_gdprApplies", 1).putString("IABTCF_PurposeConsents", "").commit();
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            idle();
            MainActivity activity = controller.get();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            assertEquals("Ads consent", shadowOf(dialog).getTitle().toString());
            assertFalse(shadowOf(dialog).isCancelable());
            assertFalse(activity.initStarted.get());
            assertEquals("REMOVE ADS", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
            assertEquals("EXIT", dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
            assertEquals("CHANGE CONSENT", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
            if (button == AlertDialog.BUTTON_NEUTRAL) {
                // EXIT ends the process: ExitCatcher turns the System.exit call into an exception,
                // so the test lives on and only checks that the exit was tried and the activity is
                // finishing.
                assertTrue(ExitCatcher.exits(() -> click(dialog, button)));
                assertTrue(activity.isFinishing());
                continue;
            }
            click(dialog, button);
            // either way the app restarts: after the failed purchase, or with the consent cleared
            assertNotSame(activity, controller.get());
            // Buying fails here as in the remove-ads test, so REMOVE ADS ends in the purchase
            // error toast; CHANGE CONSENT clears both keys and the new activity begins ad setup.
            if (button == AlertDialog.BUTTON_POSITIVE) {
                assertEquals("Unable to complete Purchase.", ShadowToast.getTextOfLatestToast());
            } else {
                assertFalse(MainActivity.preferences.contains("IABTCF_gdprApplies"));
                assertFalse(MainActivity.preferences.contains("IABTCF_PurposeConsents"));
                assertTrue(controller.get().initStarted.get());
            }
        }
    }

    @Test
    public void aFreePlayerSeesTheBannerAProNone() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        MainActivity activity = controller.get();
        assertEquals(View.VISIBLE, activity.adContainer.getVisibility());
        AdView banner = (AdView) activity.adContainer.getChildAt(0);
        assertEquals("Ad", banner.getText().toString());
        assertTrue(banner.loaded);
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // The banner is as wide as the screen in density-independent units and the container is 50
        // dp tall in pixels: at density 2.0 and 1080 pixels wide that gives a width of 540 and a
        // height of 100.
        assertEquals((int) (metrics.widthPixels / metrics.density), banner.adSize.width);
        assertEquals(Math.round(50 * metrics.density), activity.adContainer.getLayoutParams().height);
        // Pause and resume are passed on to the banner; destroying the activity destroys it and
        // hides the container.
        controller.pause();
        assertTrue(banner.paused);
        controller.resume();
        assertFalse(banner.paused);
        controller.pause().stop().destroy();
        assertTrue(banner.destroyed);
        assertEquals(View.GONE, activity.adContainer.getVisibility());

        // An owned premium purchase not yet acknowledged makes the next start a pro one, which
        // also acknowledges its token.
        BillingClientImpl.ownedPurchases.add(new Purchase("{\"productId\":\"premium_upgrade\",\"purchaseState\":1,\"purchaseToken\":\"t1\",\"acknowledged\":false}"));
        try {
            MainActivity pro = start();
            assertTrue(pro.isPro);
            assertTrue(MainActivity.preferences.getBoolean("IS_PRO", false));
            assertEquals(0, pro.adContainer.getChildCount());
            assertEquals(View.GONE, pro.adContainer.getVisibility());
            assertTrue(pro.billingClient.acknowledgedTokens.contains("t1"));
        } finally {
            // The list is static and outlives this test, so it is emptied even when an assertion
            // fails.
            BillingClientImpl.ownedPurchases.clear();
        }
    }

    @Test
    public void aDueInterstitialWaitsShowsAndStoresItsCloseTime() {
        MainActivity activity = start();
        newGame(activity);
        assertTrue("the first game has no ad", ShadowDialog.getShownDialogs().isEmpty());
        // A last ad three minutes back makes the next new game due an ad; a close time of now, as
        // after the ad below, does not.
        lastAdMinutesAgo(3);
        newGame(activity);
        // The latest dialog must be a progress wait while the ad loads; after two seconds of
        // looper time the wait is gone and the ad's own dialog is the latest.
        ProgressDialog wait = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(wait.isShowing());
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // Until the ad is closed the stored time is still the one three minutes back, older than a
        // minute before now.
        long closed = System.currentTimeMillis();
        assertTrue("stored only once closed", MainActivity.preferences.getLong("LAST_AD_TIME_MS", 0) < closed - 60_000);
        ArrayList<View> close = new ArrayList<>();
        ad.getWindow().getDecorView().findViewsWithText(close, "Close", View.FIND_VIEWS_WITH_TEXT);
        close.get(0).performClick();
        idle();
        assertFalse(ad.isShowing());
        assertTrue(MainActivity.preferences.getLong("LAST_AD_TIME_MS", 0) >= closed);
        newGame(activity);
        assertEquals("no ad right after one", ad, ShadowDialog.getLatestDialog());
        // no network: the load fails and only the wait ends
        lastAdMinutesAgo(3);
        network(null);
        newGame(activity);
        // Offline the latest dialog is again a wait, already dismissed, and no ad was loaded.
        wait = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertFalse(wait.isShowing());
        assertNull(activity.interstitialAd);
    }

    /** System.currentTimeMillis is the real clock here (the app's classes are not instrumented). */
    static void lastAdMinutesAgo(int minutes) {
        // Multiplied as a long: three minutes puts the time 180000 milliseconds before now.
        MainActivity.preferences.edit().putLong("LAST_AD_TIME_MS", System.currentTimeMillis() - minutes * 60_000L).commit();
    }

    @Test
    public void removeAdsTellsThatThePurchaseFailedOrBillingIsNotReady() {
        MainActivity activity = start();
        assertTrue(activity.billingReady);
        assertEquals("premium_upgrade", activity.premiumProductDetails.productId);
        // IS_PRO is written as false, not merely absent: read with a default of true it still
        // gives false.
        assertTrue(MainActivity.preferences.contains("IS_PRO"));
        assertFalse(MainActivity.preferences.getBoolean("IS_PRO", true));
        activity.findViewById(R.id.removeAds).performClick();
        idle();
        // The launched flow names the premium product; the purchase then fails and the player
        // stays free.
        ProductParams flow = (ProductParams) activity.billingClient.lastFlowParams.products.get(0);
        assertEquals("premium_upgrade", flow.details.json.optString("productId"));
        assertEquals("Unable to complete Purchase.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isPro);
        assertFalse(MainActivity.preferences.getBoolean("IS_PRO", true));
        // offline the billing connection fails
        network(null);
        activity = start();
        // With billing not ready the tap shows a different toast and launches no flow, as the null
        // params show.
        assertFalse(activity.billingReady);
        activity.findViewById(R.id.removeAds).performClick();
        assertEquals("Unable to initiate purchase.", ShadowToast.getTextOfLatestToast());
        assertNull(activity.billingClient.lastFlowParams);
    }

    @Test
    public void theThirdDayOfPlayAsksForAReview() {
        for (int day = 1; day <= 3; day++) {
            if (day > 1) {
                // the last opening was on an earlier day (the review code reads the real date)
                MainActivity.preferences.edit().putString("IARR_LAST_OPEN_DATE", "2000-01-01").commit();
            }
            // Two starts on one day count that day once: after day n the open-day count is n, and
            // only the third day makes a review request, recorded at count 3.
            start();
            start();
            assertEquals(day, MainActivity.preferences.getInt("IARR_OPEN_DAYS_COUNT", 0));
            assertEquals(day == 3 ? 1 : 0, MainActivity.preferences.getInt("IARR_NUM_REQUESTS", 0));
        }
        assertEquals(3, MainActivity.preferences.getInt("IARR_LAST_REQUESTED_AT_COUNT", 0));
    }

    @Test
    public void leavingTheAppCountsAPlay() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        for (int count = 1; count <= 2; count++) {
            // Each leave, pause and stop adds one play, and restart and resume set up the next
            // pass: the count reads 1, then 2.
            controller.userLeaving().pause().stop();
            assertEquals(count, MainActivity.preferences.getInt("PLAYED_COUNT", 0));
            controller.restart().resume();
        }
    }
}
