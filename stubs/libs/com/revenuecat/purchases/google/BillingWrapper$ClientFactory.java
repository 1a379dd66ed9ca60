// Stand-in for RevenueCat's Play Billing client factory (com.revenuecat.purchases.google
// .BillingWrapper.ClientFactory, RevenueCat 8.10.0). The served RevenueCat stays on the class
// path, but its factory builds the client with Play Billing 7's PendingPurchasesParams, which the
// Play Billing 4.0.0 that the app's BillingManager needs does not have. This class, compiled into
// the app, comes first on the class path and shadows the AAR's one: it builds the same client with
// Billing 4's builder. No store runs here, so the client never connects and nothing is bought.
package com.revenuecat.purchases.google;

import android.content.Context;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PurchasesUpdatedListener;

public final class BillingWrapper$ClientFactory {
    private final Context context;

    public BillingWrapper$ClientFactory(Context context, boolean pendingTransactionsForPrepaidPlansEnabled) {
        this.context = context;
    }

    public BillingClient buildClient(PurchasesUpdatedListener listener) {
        return BillingClient.newBuilder(context).enablePendingPurchases().setListener(listener).build();
    }
}
