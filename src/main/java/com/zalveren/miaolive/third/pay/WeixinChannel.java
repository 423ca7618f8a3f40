/*
 * WeChat Pay channel: requestOrder fetches an OrderWeixin and posts it on the main thread as an
 * EventOrder tagged WEIXIN. pay copies that order's fields into a PayReq and sends it through the
 * SDK API object.
 */
package com.zalveren.miaolive.third.pay;

import android.app.Activity;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalveren.miaolive.model.OrderWeixin;
import com.zalveren.miaolive.model.event.EventOrder;
import com.zalveren.miaolive.net.LiveApi;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class WeixinChannel implements PayChannel {

    @Override
    public void requestOrder(int popId, int popCount) {
        LiveApi.createOrder(popId, popCount, PayType.WEIXIN, OrderWeixin.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(WeixinChannel::postOrder);
    }

    private static void postOrder(OrderWeixin orderWeixin) throws Exception {
        EventOrder order = new EventOrder();
        order.setOrder(orderWeixin);
        order.setType(PayType.WEIXIN);
        EventBus.getDefault().post(order);
    }


    @Override
    public void pay(Activity activity, Object order) {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WEIXIN_APP_ID", true);
        OrderWeixin orderWeixin = (OrderWeixin) order;
        PayReq req = new PayReq();
        req.appId = "YOUR_WEIXIN_APP_ID";
        req.partnerId = orderWeixin.getMchId();
        req.prepayId = orderWeixin.getPayId();
        req.nonceStr = orderWeixin.getNonceStr();
        req.timeStamp = orderWeixin.getTimeStamp();
        // packageValue is a fixed value, while every other field, including the sign, comes from
        // the server-made order, so the client computes no signature.
        req.packageValue = "Sign=WXPay";
        req.sign = orderWeixin.getSign();
        api.sendReq(req);
    }
}
