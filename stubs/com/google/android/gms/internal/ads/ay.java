/** Stand-in for the billing library's query timeout: answers the listener with the connection error and no items. */
package com.google.android.gms.internal.ads;

import app.premium.BillingListener;
import billing.BillingClientImpl;
import java.util.ArrayList;

public class ay implements Runnable {
    public final BillingClientImpl client;
    public final int n;
    public final BillingListener listener;

    public ay(BillingClientImpl client, int n, BillingListener listener) {
        this.client = client;
        this.n = n;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (n == 26) listener.onPurchasesResponse(client.getConnectionErrorResult(), new ArrayList<>());
        else listener.onProductDetailsResponse(client.getConnectionErrorResult(), new ArrayList<>());
    }
}
