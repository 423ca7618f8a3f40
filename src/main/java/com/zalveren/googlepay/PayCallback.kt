/*
 * Receives GooglePayManager results: SKU details, errors, each updated purchase singly, and the
 * list from a purchases query.
 */
package com.zalveren.googlepay

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails

interface PayCallback {
    fun onQuerySuccess(skuDetailsList: List<SkuDetails>)
    fun onError(billingResult: BillingResult?)
    fun onPurchasesUpdated(purchase: Purchase)
    fun onQueryPurchases(purchases: List<Purchase>?)
}
