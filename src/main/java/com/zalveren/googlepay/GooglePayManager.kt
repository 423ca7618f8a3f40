/*
 * Wraps a BillingClient so callers can query SKUs, launch and consume purchases and list owned
 * purchases without handling the connection themselves. Every public operation goes through
 * executeWhenConnected, which runs it at once when the connected flag is set, or otherwise starts
 * a connection and runs it after a successful setup. Results return through the PayCallback
 * listener, both from query callbacks and from onPurchasesUpdated, because the manager is
 * registered as the client's purchases listener. The activity is held weakly, and an observer on
 * its lifecycle ends the connection and drops the listener on ON_DESTROY.
 */
package com.zalveren.googlepay

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import java.lang.ref.WeakReference

/**
 * 谷歌支付管理
 */
class GooglePayManager(activity: FragmentActivity, private var listener: PayCallback?) :
    PurchasesUpdatedListener {

    private val TAG = GooglePayManager::class.java.simpleName

    lateinit var mBillingClient: BillingClient
    /**
     * Weak so the manager does not keep the activity alive; initBillingClient and
     * launchPurchaseFlow skip their work once it has been cleared.
     */
    private var activityRef = WeakReference(activity)
    /**
     * Set only by a successful setup and cleared on service disconnect; executeWhenConnected reads
     * it to decide whether to connect first.
     */
    private var connected: Boolean = false

    init {
        initBillingClient()

        // Ending the connection on ON_DESTROY also nulls the listener, so no callbacks reach the
        // destroyed screen after that.
        activityRef.get()?.lifecycle?.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    endConnection()
                }
            }
        })
    }

    private fun initBillingClient() {
        activityRef.get()?.let {
            val builder = BillingClient.newBuilder(it)
            mBillingClient = builder.enablePendingPurchases().setListener(this).build()
        }
    }

    /**
     * Makes one callback per purchase in the list; a non-OK code, or OK with a null list, is
     * reported once through onError.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, list: MutableList<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && list != null) {
            for (purchase in list) {
                listener?.onPurchasesUpdated(purchase)
            }

        } else {
            listener?.onError(billingResult)
        }
    }


    private fun querySkuDetails(skuList: ArrayList<String>, skuType: String) {

        val params = SkuDetailsParams
            .newBuilder()
            .apply {
                setSkusList(skuList)
                setType(skuType)
            }
            .build()

        mBillingClient.querySkuDetailsAsync(params) { billingResult, skuDetailsList ->
            when {
                billingResult.responseCode != BillingClient
                    .BillingResponseCode.OK -> listener?.onError(billingResult)
                // When the code is OK but the list is null, neither callback fires.
                skuDetailsList != null -> listener?.onQuerySuccess(skuDetailsList)
            }
        }
    }

    /**
     * Defaults to in-app products; querySkus is the shorthand for that default.
     */
    fun querySkusWithType(skuList: ArrayList<String>, type: String = BillingClient.SkuType.INAPP) {
        executeWhenConnected(Runnable { querySkuDetails(skuList, type) })
    }

    fun querySkus(skuList: ArrayList<String>) {
        querySkusWithType(skuList)
    }

    fun launchPurchaseFlow(skuDetails: SkuDetails) {
        activityRef.get()?.let {
            executeWhenConnected(LaunchBillingFlow(it, this, skuDetails))
        }
    }

    private class LaunchBillingFlow(
        private val activity: FragmentActivity,
        private val helper: GooglePayManager,
        private val skuDetails: SkuDetails
        ) : Runnable {
        override fun run() {
            val billingParams =
                BillingFlowParams.newBuilder().apply { setSkuDetails(skuDetails) }
                    .build()

            helper.mBillingClient.launchBillingFlow(activity, billingParams)
        }
    }

    fun consumePurchase(purchase: Purchase) {
        executeWhenConnected(Runnable {
            // Only PURCHASED purchases are consumed; pending or other states are skipped with no
            // callback.
            val purchased = purchase.purchaseState == Purchase.PurchaseState.PURCHASED
            if (purchased) {
                val params = ConsumeParams.newBuilder().apply {
                    setPurchaseToken(purchase.purchaseToken)
                }.build()

                mBillingClient.consumeAsync(params, ConsumeResponseListener { billingResult, _ ->
                })
            }
        })
    }

    fun queryPurchases(type: String = BillingClient.SkuType.INAPP) {

        executeWhenConnected(Runnable {
            // This query returns its result directly, unlike the async SKU query, so the listener
            // is called before the runnable finishes.
            val result = mBillingClient.queryPurchases(type)
            val resultCode = result.billingResult
            if (resultCode.responseCode == BillingClient.BillingResponseCode.OK) {
                listener?.onQueryPurchases(result.purchasesList)
            } else {
                listener?.onError(result.billingResult)
            }
        })
    }

    private fun executeWhenConnected(runnable: Runnable) {
        if (connected) {
            runnable.run()
        } else {
            // Each call made while disconnected starts its own connection attempt carrying its own
            // runnable.
            startConnection(runnable)
        }
    }

    private fun startConnection(onConnected: Runnable?) {
        mBillingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    connected = true
                    onConnected?.run()
                } else {
                    // When setup fails, the pending runnable is dropped and only onError is
                    // called.
                    listener?.onError(billingResult)
                }
            }

            override fun onBillingServiceDisconnected() {
                // Clearing the flag makes the next operation reconnect before it runs.
                connected = false
            }
        })
    }

    /**
     * 结束连接并释放监听
     */
    private fun endConnection() {
        // Skips endConnection when the client is not ready, for example when it never connected.
        if (mBillingClient.isReady) {
            mBillingClient.endConnection()
        }
        listener = null
    }

    fun queryInAppPurchases() {
        queryPurchases()
    }
}
