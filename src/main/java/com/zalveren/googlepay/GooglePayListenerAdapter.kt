/*
 * Gives empty defaults for three PayCallback methods so subclasses override only what they need;
 * onQueryPurchases still must be implemented.
 */
package com.zalveren.googlepay

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails

abstract class GooglePayListenerAdapter : PayCallback {
    override fun onQuerySuccess(skuDetailsList: List<SkuDetails>) {}
    override fun onError(billingResult: BillingResult?) {}
    override fun onPurchasesUpdated(purchase: Purchase) {}
}
