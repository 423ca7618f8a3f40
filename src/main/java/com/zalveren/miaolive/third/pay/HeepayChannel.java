/*
 * Heepay channel: requestOrder fetches an OrderHeepay from the server and posts it on the main
 * thread as an EventOrder tagged HEEPAY. pay then hands the plugin one comma-separated string
 * built from that order.
 */
package com.zalveren.miaolive.third.pay;

import android.app.Activity;

import com.heepay.plugin.api.HeepayPlugin;
import com.zalveren.miaolive.model.OrderHeepay;
import com.zalveren.miaolive.model.event.EventOrder;
import com.zalveren.miaolive.net.LiveApi;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Description: Heepay 支付渠道
 */
public class HeepayChannel implements PayChannel {

    @Override
    public void requestOrder(int popId, int popCount) {
        LiveApi
                .createOrder(popId, popCount, PayType.HEEPAY, OrderHeepay.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(HeepayChannel::postOrder);
    }

    private static void postOrder(OrderHeepay order) throws Exception {
        EventOrder eventOrder = new EventOrder();
        eventOrder.setOrder(order);
        eventOrder.setType(PayType.HEEPAY);
        EventBus.getDefault().post(eventOrder);
    }

    @Override
    public void pay(Activity activity, Object order) {
        // 参数：token,agentId,agentBillId,30
        OrderHeepay heepayOrder = (OrderHeepay) order;
        // The plugin gets a single string of token, agent id, agent bill id and the literal 30, in
        // that order with no spaces, e.g. "T,A,B,30".
        HeepayPlugin.pay(activity, heepayOrder.getToken()
                + "," + heepayOrder.getAgentId()
                + "," + heepayOrder.getAgentBillId()
                + ","
                + "30");
    }
}
