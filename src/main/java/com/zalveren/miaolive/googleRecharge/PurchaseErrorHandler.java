/*
 * OnError callback bound to one activity and one Purchase; on error it hands the purchase and the
 * throwable to the activity's onAddCoinError and returns that method's result.
 */
package com.zalveren.miaolive.googleRecharge;

import com.android.billingclient.api.Purchase;
import com.zalveren.miaolive.net.callback.OnError;

public final class PurchaseErrorHandler implements OnError {

    private final GoogleRechargeActivity activity;
    private final Purchase purchase;

    public PurchaseErrorHandler(GoogleRechargeActivity activity, Purchase purchase) {
        this.activity = activity;
        this.purchase = purchase;
    }

    @Override
    public final boolean onError(Throwable throwable) throws Exception {
        return activity.onAddCoinError(purchase, throwable);
    }
}
