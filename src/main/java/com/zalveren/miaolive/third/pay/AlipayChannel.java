/*
 * Runs Alipay payment in two stages that share no state. requestOrder asks the server for an order
 * and, on the main thread, posts it as an EventOrder tagged ALIPAY. Later, pay takes that order
 * back and builds the quoted key=value parameter string. It then appends the URL-encoded signature
 * and the RSA sign type, and calls the SDK on a new thread, which posts an EventPayResult once the
 * call returns.
 */
package com.zalveren.miaolive.third.pay;

import android.app.Activity;
import android.text.TextUtils;

import com.zalveren.miaolive.model.OrderAlipay;
import com.zalveren.miaolive.model.PayResult;
import com.zalveren.miaolive.model.event.EventOrder;
import com.zalveren.miaolive.model.event.EventPayResult;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.wanfenglive.R;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLEncoder;

public class AlipayChannel implements PayChannel {

    /**
     * 申请预订单
     */
    @Override
    public void requestOrder(int popId, int popCount) {
        // The pay type picks the kind of server order, and the class makes the response arrive as
        // an OrderAlipay; the order is posted on the main thread.
        LiveApi.createOrder(popId, popCount, PayType.ALIPAY, OrderAlipay.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AlipayChannel::postOrder);

    }


    /**
     * Tagging the order with its type lets subscribers route it back to the matching channel's
     * pay.
     */
    private static void postOrder(OrderAlipay order) throws Exception {
        EventOrder eventOrder = new EventOrder();
        eventOrder.setOrder(order);
        eventOrder.setType(PayType.ALIPAY);
        EventBus.getDefault().post(eventOrder);
    }

    @Override
    public void pay(Activity activity, Object order) {
        // Expects the OrderAlipay posted by postOrder; any other object throws ClassCastException.
        OrderAlipay alipayOrder = (OrderAlipay) order;
        // 订单
        String orderInfo = buildPayParams(alipayOrder);

        // 订单签名
        String sign = alipayOrder.getSign();
        // Only the signature is URL-encoded, while the other values go in as they are inside
        // quotes; if encoding fails, the unencoded sign is used.
        try {
            // 仅需对sign 做URL编码
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // 完整的符合支付宝参数规范的订单信息
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&sign_type=\"RSA\"";

        // The SDK call runs on its own thread, so pay returns at once. The outcome arrives only
        // through the EventPayResult posted from that thread, and subscribers receive it there
        // unless their thread mode says otherwise.
        Runnable payRunnable = () -> invokeAlipaySdk(activity, payInfo);

        // 在子线程中调用支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @SuppressWarnings("deprecation")
    private static void invokeAlipaySdk(Activity activity, String payInfo) {
        String result = "";
        try {
            // The SDK wrapper is loaded and called by reflection with (activity, true, payInfo);
            // any reflection failure is only logged, and result stays the empty string.
            Class<?> clazz = Class.forName("zalveren.com.zm.AliUtils");
            Object alipay = clazz.newInstance();
            final Method method = clazz.getDeclaredMethod("getPay", Activity.class, boolean.class, String.class);
            result = (String) method.invoke(alipay, activity, true, payInfo);

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        PayResult payResult = new PayResult(result);
        //支付宝返回此次支付结果及加签
        String resultInfo = payResult.getResult();

        String resultStatus = payResult.getResultStatus();
        EventPayResult eventPayResult = new EventPayResult();
        // 判断resultStatus 为9000则代表支付成功
        if (TextUtils.equals(resultStatus, "9000")) {
            //支付成功
            eventPayResult.setSuccess(true);
        } else {
            //支付失败
            eventPayResult.setSuccess(false);
            eventPayResult.setMsg(activity.getString(R.string.pay_fail));
        }
        EventBus.getDefault().post(eventPayResult);
    }

    /**
     * Joins pairs as key="value" with &, order fields first and fixed ones after, e.g.
     * partner="P"&seller_id="S"&...&return_url="m.alipay.com"; values are concatenated as they
     * are, so a null field becomes the text null.
     */
    private String buildPayParams(OrderAlipay alipayOrder) {
        String orderInfo = "partner=\"" + alipayOrder.getPartner() + "\"";

        orderInfo += "&seller_id=\"" + alipayOrder.getSeller_id() + "\"";

        orderInfo += "&out_trade_no=\"" + alipayOrder.getOrderId() + "\"";

        orderInfo += "&subject=\"" + alipayOrder.getSubject() + "\"";

        orderInfo += "&body=\"" + alipayOrder.getBody() + "\"";

        orderInfo += "&total_fee=\"" + alipayOrder.getPrice() + "\"";

        orderInfo += "&notify_url=\"" + alipayOrder.getNotify_url() + "\"";

        // 接口名称， 固定值
        orderInfo += "&service=\"mobile.securitypay.pay\"";

        // 支付类型， 固定值
        orderInfo += "&payment_type=\"1\"";

        // 参数编码， 固定值
        orderInfo += "&_input_charset=\"utf-8\"";

        // 设置未付款交易的超时时间：30分钟
        orderInfo += "&it_b_pay=\"30m\"";


        // 支付宝处理完请求后跳转的页面路径
        orderInfo += "&return_url=\"m.alipay.com\"";
        return orderInfo;
    }


}
