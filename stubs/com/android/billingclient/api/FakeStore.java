// Not a Play Billing class: the state of the BillingClient stand-in's store. It starts unpaid (a
// purchase flow answers ERROR, nothing owned, no prices). Hooks for tests only: nothing in the app
// or its runner may call them.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FakeStore {

    static final Map<String, Long> priceMicros = new HashMap<>();
    static final List<Purchase> ownedPurchases = new ArrayList<>();
    static int purchaseResponse = BillingClient.BillingResponseCode.ERROR;

    /** Gives the product sku a store price, in micros (4990000 is 4.99). */
    public static void setPrice(String sku, long micros) {
        priceMicros.put(sku, micros);
    }

    /** Makes the store hold an active purchase of sku. */
    public static void addOwnedPurchase(String sku) {
        ownedPurchases.add(new Purchase(sku));
    }

    /** The response a purchase flow ends with; OK buys the product. */
    public static void setPurchaseResponse(int responseCode) {
        purchaseResponse = responseCode;
    }

    public static void reset() {
        priceMicros.clear();
        ownedPurchases.clear();
        purchaseResponse = BillingClient.BillingResponseCode.ERROR;
    }
}
