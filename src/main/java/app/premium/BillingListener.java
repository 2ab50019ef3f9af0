/*
 * Handles billing client callbacks for the activity. When the connection succeeds, it marks
 * billing ready, queries owned in-app purchases and, unless the user is already Pro, queries
 * details of the premium_upgrade product. Each query gets a fresh listener bound to the same
 * activity. Each failure branch (disconnected, invalid type, unsupported feature, task not
 * scheduled) logs an event and calls the matching response method directly with the error result.
 * State changes only in the two response methods: onPurchasesResponse writes isPro and IS_PRO and
 * calls refreshProStatus, while onProductDetailsResponse stores the details that
 * launchPurchaseFlow needs.
 */
package app.premium;

import schema.AdRequestBuilder;
import schema.ProductQueryBuilder;

import adsclient.AcknowledgeParams;

import billingcore.BillingResult;

import billing.BillingClientImpl;
import billing.BillingEvents;
import billing.BillingResults;
import billing.BillingTask;
import billing.Product;
import billing.ProductBuilder;
import billing.ProductDetails;

import callbacks.ResponseCallback;

import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.ads.ay;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class BillingListener {
    /**
     * Every listener created here targets this same activity.
     */
    public final AdActivity activity;

    public BillingListener(AdActivity adsAdapter) {
        this.activity = adsAdapter;
    }

    public void onBillingSetupFinished(BillingResult billingResult) {
        // A non-zero setup result is ignored; this method never retries.
        if (billingResult.responseCode == 0) {
            activity.billingReady = true;

            // Query existing in-app purchases
            BillingClientImpl purchasesClient = activity.billingClient;
            BillingListener purchasesListener = new BillingListener(activity);
            if (!purchasesClient.isReady()) {
                BillingResult result = BillingResults.SERVICE_DISCONNECTED;
                purchasesClient.logEvent(BillingEvents.create(2, 9, result));
                purchasesListener.onPurchasesResponse(result, com.google.android.gms.internal.play_billing.h.o);
            } else if (TextUtils.isEmpty("inapp")) {
                com.google.android.gms.internal.play_billing.o_2.e("BillingClient", "Please provide a valid product type.");
                BillingResult result = BillingResults.INVALID_PRODUCT_TYPE;
                purchasesClient.logEvent(BillingEvents.create(50, 9, result));
                purchasesListener.onPurchasesResponse(result, com.google.android.gms.internal.play_billing.h.o);
            } else if (purchasesClient.executeAsync(new BillingTask(purchasesClient, purchasesListener), 30000L, new ay(purchasesClient, 26, purchasesListener), purchasesClient.getUiHandler()) == null) {
                BillingResult result = purchasesClient.getConnectionErrorResult();
                purchasesClient.logEvent(BillingEvents.create(25, 9, result));
                purchasesListener.onPurchasesResponse(result, com.google.android.gms.internal.play_billing.h.o);
            }

            // Product details are needed only for the purchase flow, so they are fetched only
            // while the activity is not Pro.
            if (!activity.isPro) {
                ArrayList<Product> products = new ArrayList<>();
                ProductBuilder productBuilder = new ProductBuilder();
                productBuilder.productId = "premium_upgrade";
                productBuilder.productType = "inapp";
                products.add(new Product(productBuilder));

                ProductQueryBuilder queryBuilder = new ProductQueryBuilder(18, false);
                // These checks require a non-empty list and a single product type, not counting
                // play_pass_subs. The one inapp product here passes both.
                if (products.isEmpty()) {
                    throw new IllegalArgumentException("Product list cannot be empty.");
                }

                HashSet productTypes = new HashSet<>();
                for (Product product : products) {
                    if (!"play_pass_subs".equals(product.productType)) {
                        productTypes.add(product.productType);
                    }
                }
                if (productTypes.size() > 1) {
                    throw new IllegalArgumentException("All products should be of the same product type.");
                }

                queryBuilder.productList = com.google.android.gms.internal.play_billing.e.o(products);
                AdRequestBuilder queryParams = new AdRequestBuilder();
                queryParams.productList = (com.google.android.gms.internal.play_billing.e) queryBuilder.productList;

                // Query the details of the premium product
                BillingClientImpl detailsClient = activity.billingClient;
                BillingListener detailsListener = new BillingListener(activity);
                if (!detailsClient.isReady()) {
                    BillingResult result = BillingResults.SERVICE_DISCONNECTED;
                    detailsClient.logEvent(BillingEvents.create(2, 7, result));
                    detailsListener.onProductDetailsResponse(result, new ArrayList<>());
                } else if (!detailsClient.productDetailsSupported) {
                    com.google.android.gms.internal.play_billing.o_2.e("BillingClient", "Querying product details is not supported.");
                    BillingResult result = BillingResults.FEATURE_NOT_SUPPORTED;
                    detailsClient.logEvent(BillingEvents.create(20, 7, result));
                    detailsListener.onProductDetailsResponse(result, new ArrayList<>());
                } else if (detailsClient.executeAsync(new BillingTask(detailsClient, queryParams, detailsListener, 0), 30000L, new ay(detailsClient, 27, detailsListener), detailsClient.getUiHandler()) == null) {
                    BillingResult result = detailsClient.getConnectionErrorResult();
                    detailsClient.logEvent(BillingEvents.create(25, 7, result));
                    detailsListener.onProductDetailsResponse(result, new ArrayList<>());
                }
            }
        }
    }

    /**
     * Accepts the list only when the response is 0, the list is non-empty and its first entry is
     * premium_upgrade. The loop then stores the first matching entry.
     */
    public void onProductDetailsResponse(BillingResult billingResult, ArrayList<ProductDetails> productDetailsList) {
        if (billingResult.responseCode == 0 && productDetailsList.size() > 0 && productDetailsList.get(0).productId.equals("premium_upgrade"))
            for (ProductDetails productDetails : productDetailsList) {
                if (productDetails.productId.equals("premium_upgrade")) {
                    activity.premiumProductDetails = productDetails;
                    String basePlanId = activity.premiumProductDetails.getOffer().basePlanId;
                    break;
                }
            }
    }

    /**
     * A non-zero response leaves the current Pro state alone. On success, isPro is first reset, so
     * Pro survives only if a matching purchase is still returned.
     */
    public void onPurchasesResponse(BillingResult billingResult, List<Purchase> purchaseList) {
        if (billingResult.responseCode == 0) {
            activity.isPro = false;

            if (!purchaseList.isEmpty()) {
                for (Purchase purchase : purchaseList) {
                    // Uses the same state test as handlePurchaseResult: any purchaseState other
                    // than 4 counts.
                    if (purchase.a().contains("premium_upgrade") && (purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2) == 1) {
                        activity.isPro = true;

                        try {
                            // Acknowledges only when the purchase explicitly reports acknowledged
                            // as false, because a missing field defaults to true. The token is
                            // read from "token" first, then from "purchaseToken".
                            if ((purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2) == 1 && !purchase.c.optBoolean("acknowledged", true)) {
                                String purchaseToken = purchase.c.optString("token", purchase.c.optString("purchaseToken"));
                                if (purchaseToken == null) {
                                    throw new IllegalArgumentException("Purchase token must be set");
                                }

                                AcknowledgeParams params = new AcknowledgeParams(2);
                                params.purchaseToken = purchaseToken;
                                activity.billingClient.acknowledgePurchase(params, new ResponseCallback(4));
                            }
                        } catch (Exception ignored) {
                        }

                        break;
                    }
                }
            }

            // apply updates the in-memory preferences at once, so refreshProStatus below already
            // reads the new value.
            activity.prefs.edit().putBoolean("IS_PRO", activity.isPro).apply();

            activity.refreshProStatus();
        }
    }
}
