package com.zalveren.googlepay;

import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

/**
 * Google Play in-app billing for one recharge screen: queries the products and the owned purchases,
 * launches a purchase and consumes it, reporting every result to the PayCallback. The Play Billing
 * work itself is GooglePayManager's (connection per call until connected, released on ON_DESTROY).
 */
public class BillingHelper {

    private final GooglePayManager manager;

    public BillingHelper(FragmentActivity activity, PayCallback callback) {
        // One manager per helper; every result of its calls reaches this callback.
        manager = new GooglePayManager(activity, callback);
    }

    /** Queries the purchases the user owns; each arrives in PayCallback.onQueryPurchases. */
    public void queryInAppPurchases() {
        manager.queryInAppPurchases();
    }

    /** Queries the details (price, title) of the in-app products with these ids. */
    public void querySkus(ArrayList<String> productIds) {
        manager.querySkus(productIds);
    }

    public void launchPurchaseFlow(SkuDetails skuDetails) {
        // Opens the purchase screen for this product; the outcome is reported to the PayCallback.
        manager.launchPurchaseFlow(skuDetails);
    }

    /** Consumes a purchased product so it can be bought again. */
    public void consumePurchase(Purchase purchase) {
        manager.consumePurchase(purchase);
    }
}
