// Stand-in for Google Play Billing's BillingClient: the store can't be had here, so it answers
// unpaid from FakeStore (a purchase flow ends with an error, nothing owned, no product details)
// unless a test has set FakeStore. It answers at once, on the caller's thread.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {

    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int ERROR = 6;
    }

    public interface SkuType {
        String SUBS = "subs";
    }

    public static class Builder {

        public PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Builds without a listener too, unlike Play Billing, whose build throws when none is set.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public final PurchasesUpdatedListener listener;

    BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * The context is ignored, and no connection is needed first, unlike Play Billing, where calls
     * before connecting report SERVICE_DISCONNECTED.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** Runs the purchase flow of sku; its outcome goes to the PurchasesUpdatedListener. */
    public BillingResult launchBillingFlow(Activity activity, String sku) {
        int code = FakeStore.purchaseResponse;
        List<Purchase> purchases = null;
        if (code == BillingResponseCode.OK) {
            Purchase purchase = new Purchase(sku);
            FakeStore.ownedPurchases.add(purchase);
            purchases = Collections.singletonList(purchase);
        }
        listener.onPurchasesUpdated(new BillingResult(code), purchases);
        return new BillingResult(BillingResponseCode.OK);
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(new ArrayList<>(FakeStore.ownedPurchases));
    }

    public void querySkuDetailsAsync(List<String> skus, SkuDetailsResponseListener listener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : skus) {
            Long micros = FakeStore.priceMicros.get(sku);
            if (micros != null) {
                details.add(new SkuDetails(sku, micros));
            }
        }
        listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), details);
    }
}
