// Stand-in for Google Play Billing's Purchase: an owned product, and the result of a purchases query.
package com.android.billingclient.api;

import java.util.List;

public class Purchase {

    public final String sku;

    Purchase(String sku) {
        this.sku = sku;
    }

    public static class PurchasesResult {

        public final List<Purchase> purchasesList;

        PurchasesResult(List<Purchase> purchasesList) {
            this.purchasesList = purchasesList;
        }

        public List<Purchase> getPurchasesList() {
            return purchasesList;
        }
    }
}
