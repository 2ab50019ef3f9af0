/**
 * Stand-in for the billing library's client. There is no store: it answers unpaid, and offline it
 * cannot connect. Owned purchases are only those a test puts in {@link #ownedPurchases}; a purchase
 * flow never makes one (it records its params). Work and answers run on the main looper, so tests
 * drive them by idling it.
 */
package billing;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import adsclient.AcknowledgeParams;
import app.premium.BillingListener;
import billingcore.BillingResult;
import callbacks.ResponseCallback;
import com.android.billingclient.api.Purchase;
import core.PurchaseFlowParams;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public class BillingClientImpl {
    /** Purchases the stand-in store reports as owned; empty unless a test adds some. */
    public static final List<Purchase> ownedPurchases = new ArrayList<>();

    public final Context context;
    public final PurchaseUpdateListener purchaseUpdateListener;
    public final List<String> acknowledgedTokens = new ArrayList<>();
    public boolean productDetailsSupported = true;
    public PurchaseFlowParams lastFlowParams;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private volatile boolean ready;

    public BillingClientImpl(Context context, PurchaseUpdateListener listener) {
        this.context = context;
        this.purchaseUpdateListener = listener;
    }

    public void startConnection(BillingListener listener) {
        uiHandler.post(() -> {
            NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            // Only checks for an active network, where the billing library binds to the Play Store
            // billing service.
            ready = info != null && info.isConnected();
            listener.onBillingSetupFinished(ready ? BillingResults.OK : new BillingResult(2, "Service unavailable: no network"));
        });
    }

    public boolean isReady() { return ready; }

    public Handler getUiHandler() { return uiHandler; }

    public BillingResult getConnectionErrorResult() { return ready ? BillingResults.ERROR : BillingResults.SERVICE_DISCONNECTED; }

    public void logEvent(BillingEvents event) { Log.d("BillingClient", String.valueOf(event)); }

    /** Runs the task later on the main looper; if it has not finished after the timeout, cancels it and runs onTimeout. */
    public Future executeAsync(Callable task, long timeoutMillis, Runnable onTimeout, Handler handler) {
        FutureTask<Object> future = new FutureTask<>(task);
        if (!uiHandler.post(future)) return null;
        handler.postDelayed(() -> {
            if (!future.isDone()) {
                future.cancel(true);
                onTimeout.run();
            }
        }, timeoutMillis);
        return future;
    }

    /** Starts no store UI: reports OK, then tells the listener that no purchase could be made. */
    public BillingResult launchBillingFlow(Activity activity, PurchaseFlowParams params) {
        if (!ready) return BillingResults.SERVICE_DISCONNECTED;
        lastFlowParams = params;
        uiHandler.post(() -> purchaseUpdateListener.onPurchasesUpdated(
                new BillingResult(6, "stand-in store: no purchase can be made"), null));
        return BillingResults.OK;
    }

    public void acknowledgePurchase(AcknowledgeParams params, ResponseCallback callback) {
        // Records the token even when not ready. The billing library answers SERVICE_DISCONNECTED
        // in that case.
        synchronized (acknowledgedTokens) { acknowledgedTokens.add(params.purchaseToken); }
        uiHandler.post(() -> callback.onResponse(BillingResults.OK));
    }
}
