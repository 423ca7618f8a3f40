/*
 * Two-step contract: requestOrder fetches and posts an order, which pay later consumes.
 */
package com.zalveren.miaolive.third.pay;

import android.app.Activity;

public interface PayChannel {

    void requestOrder(int popId, int popCount);

    void pay(Activity activity, Object order);
}
