package com.aldavex.stormradar.billing;

import com.android.billingclient.api.SkuDetails;

/**
 * The weekly product's price as it replaces "89" in the price strings.
 */
public class PriceFormatter {

    /**
     * Shared, and filled by AppSettings.queryPurchases when the store answers.
     */
    public static PriceFormatter weekly = new PriceFormatter();

    /** Set once the store gave the product's details. */
    public SkuDetails skuDetails;

    /** The whole units of the store price, or "89" while the store gave none. */
    public String getPrice() {
        if (skuDetails == null) {
            return "89";
        }
        // Integer division drops the fraction: 4,990,000 micros gives "4".
        return String.valueOf(skuDetails.getPriceAmountMicros() / 1000000);
    }
}
