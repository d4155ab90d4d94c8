package app.settings;

import android.app.Activity;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.aldavex.stormradar.billing.PriceFormatter;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.Collections;
import java.util.List;

import app.core.AppContext;
import app.core.data.DataRequest;

/**
 * The stored subscription state and launch count, and the store: purchases and the weekly price.
 */
public class AppSettings implements PurchasesUpdatedListener {

    public static AppSettings instance;

    /** The product the next purchase() buys. */
    public static String sku;

    /**
     * 1 means subscribed; any other value, including the default 0, means not subscribed.
     */
    public int subscriptionState;
    /** Launches before this one. */
    public int launchCount;
    public int refreshCounter;

    /**
     * Built on first use, with this object as the purchase listener.
     */
    public BillingClient billingClient;
    public DataRequest<List<Purchase>> purchaseRequest;

    public static synchronized AppSettings getInstance() {
        if (instance == null) {
            instance = new AppSettings();
        }
        return instance;
    }

    public SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(AppContext.getInstance().application);
    }

    public BillingClient getBillingClient() {
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(AppContext.getInstance().application).setListener(this).build();
        }
        return billingClient;
    }

    /**
     * The launchCount field holds the count read here, and the stored count is one higher. Calling
     * load twice in one launch counts twice.
     */
    public void load() {
        SharedPreferences preferences = getPreferences();
        subscriptionState = preferences.getInt("subscriptionState", 0);
        launchCount = preferences.getInt("launchCount", 0);
        preferences.edit().putInt("launchCount", launchCount + 1).apply();
    }

    public boolean isSubscribed() {
        return subscriptionState == 1;
    }

    public void setSubscribed() {
        subscriptionState = 1;
        getPreferences().edit().putInt("subscriptionState", 1).apply();
    }

    public DataRequest<List<Purchase>> purchase(Activity activity) {
        DataRequest<List<Purchase>> request = new DataRequest<>();
        // A later purchase replaces this field, and this request then gets no result from
        // onPurchasesUpdated.
        purchaseRequest = request;
        getBillingClient().launchBillingFlow(activity, sku);
        return request;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // The request is taken and cleared first, so each flow resolves at most once. Updates with
        // no pending purchase are ignored.
        DataRequest<List<Purchase>> request = purchaseRequest;
        purchaseRequest = null;
        if (request == null) {
            return;
        }
        int responseCode = billingResult.getResponseCode();
        // OK with a null or empty purchase list goes to failure, not success.
        if (responseCode == BillingClient.BillingResponseCode.OK && purchases != null && !purchases.isEmpty()) {
            setSubscribed();
            request.success(purchases);
        } else if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            request.cancel();
        } else {
            request.failure();
        }
    }

    /** Asks the store for the weekly price and for an active purchase; resolves true when it holds one. */
    public DataRequest<Boolean> queryPurchases() {
        DataRequest<Boolean> request = new DataRequest<>();
        BillingClient client = getBillingClient();
        // The reply is asynchronous, so the price may arrive after this method returns. A failed
        // reply leaves the price unchanged.
        client.querySkuDetailsAsync(Collections.singletonList("stormradar_week"), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && !skuDetailsList.isEmpty()) {
                    PriceFormatter.weekly.skuDetails = skuDetailsList.get(0);
                }
            }
        });
        List<Purchase> purchases = client.queryPurchases(BillingClient.SkuType.SUBS).getPurchasesList();
        boolean active = !purchases.isEmpty();
        if (active) {
            setSubscribed();
        }
        // The request has already ended when it is returned, so callbacks added later run at once.
        // No purchase never clears a stored subscription.
        request.success(active);
        return request;
    }
}
