/** Stand-in for the billing library's purchases-updated listener. */
package billing;

import billingcore.BillingResult;
import com.android.billingclient.api.Purchase;
import java.util.List;

public interface PurchaseUpdateListener {
    void onPurchasesUpdated(BillingResult result, List<Purchase> purchases);
}
