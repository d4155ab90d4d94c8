// Stand-in for Google Play Billing's BillingResult: a store answer's response code.
package com.android.billingclient.api;

public class BillingResult {

    public final int responseCode;

    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
