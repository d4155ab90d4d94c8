// Stand-in for Google Play Billing's SkuDetails: a product's store price.
package com.android.billingclient.api;

public class SkuDetails {

    public final String sku;
    public final long priceAmountMicros;

    SkuDetails(String sku, long priceAmountMicros) {
        this.sku = sku;
        this.priceAmountMicros = priceAmountMicros;
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }
}
