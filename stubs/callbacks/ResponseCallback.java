/** Stand-in for the billing library's response listener (kind 4: acknowledge); it only logs the result. */
package callbacks;

import android.util.Log;
import billingcore.BillingResult;

public final class ResponseCallback {
    public final int kind;

    public ResponseCallback(int kind) { this.kind = kind; }

    public void onResponse(BillingResult result) { Log.d("BillingClient", "response " + kind + ": " + result); }
}
