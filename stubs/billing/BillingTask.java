/** Stand-in for the billing library's query task: owned purchases (listener only) or product details (with query params). */
package billing;

import app.premium.BillingListener;
import com.android.billingclient.api.Purchase;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import org.json.JSONException;
import org.json.JSONObject;
import schema.AdRequestBuilder;

public final class BillingTask implements Callable<Object> {
    public final BillingClientImpl client;
    public final AdRequestBuilder queryParams;
    public final BillingListener listener;

    public BillingTask(BillingClientImpl client, BillingListener listener) { this(client, null, listener, 0); }

    public BillingTask(BillingClientImpl client, AdRequestBuilder queryParams, BillingListener listener, int kind) {
        this.client = client;
        this.queryParams = queryParams;
        this.listener = listener;
    }

    @Override
    public Object call() throws JSONException {
        if (queryParams == null) {
            ArrayList<Purchase> owned;
            synchronized (BillingClientImpl.ownedPurchases) { owned = new ArrayList<>(BillingClientImpl.ownedPurchases); }
            client.getUiHandler().post(() -> listener.onPurchasesResponse(BillingResults.OK, owned));
            return null;
        }
        // The stand-in store's catalogue holds one product: "premium_upgrade" of type "inapp".
        ArrayList<ProductDetails> found = new ArrayList<>();
        for (Object o : queryParams.productList) {
            Product p = (Product) o;
            if ("premium_upgrade".equals(p.productId) && "inapp".equals(p.productType)) {
                // These details carry only id, type and package name, without the title,
                // description and one-time price offer that the store's details include.
                found.add(new ProductDetails(new JSONObject().put("productId", p.productId)
                        .put("type", p.productType).put("packageName", client.context.getPackageName())));
            }
        }
        client.getUiHandler().post(() -> listener.onProductDetailsResponse(BillingResults.OK, found));
        return null;
    }
}
