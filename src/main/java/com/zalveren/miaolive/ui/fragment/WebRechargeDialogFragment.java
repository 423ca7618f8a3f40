/*
 * Shows the in-room recharge H5 page in a bottom sheet and drives payment from it. newInstance
 * builds the page url with the user's idx, the token and inroom=1, and keeps the activity that
 * hosts the payment. When the page reports a channel and an amount, onPayResult registers a fresh
 * OrderPayer and asks the channel for an order. OrderPayer takes the next EventOrder, unregisters
 * itself and hands the order to the pay method of that order's channel. The dialog itself listens
 * for EventPayResult, updating the balance and closing on success.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Activity;
import android.os.Bundle;

import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.event.EventOrder;
import com.zalveren.miaolive.model.event.EventPayResult;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.third.pay.PayChannel;
import com.zalveren.miaolive.third.pay.PayChannels;
import com.zalveren.miaolive.util.ApiUrls;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.wanfenglive.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import httpsender.wrapper.param.Param;

/**
 * The recharge page in a bottom sheet over a room, paying like RechargeH5Activity: the page's
 * onPay(channel, amount) creates the order, the channel's SDK pays it, and a successful payment
 * refreshes the balance and closes the sheet.
 */
public class WebRechargeDialogFragment extends WebDialogFragment {

    /**
     * Set by newInstance; a recreated fragment does not have it, so onCreate falls back to the
     * hosting activity.
     */
    private Activity payActivity;
    /**
     * At most one OrderPayer is registered at a time; a new pay request unregisters the previous
     * one first.
     */
    private OrderPayer orderPayer;

    public static WebRechargeDialogFragment newInstance(Activity activity) {
        WebRechargeDialogFragment fragment = new WebRechargeDialogFragment();
        String url = Param.get(ApiUrls.buildPayUrl("/Pay/H5Index"))
                .add("useridx", User.get().getIdx())
                .add("token", BaseSocket.getInstance().getToken())
                .add("inroom", 1)
                .getUrl();
        // The page opens as a bottom sheet.
        fragment.setArguments(args(url, TYPE_BOTTOM, 0));
        fragment.payActivity = activity;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (payActivity == null) {
            payActivity = getActivity();
        }
        // The check is needed because EventBus throws when an object that is already registered
        // registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPayResult(String channel, String amount) {
        // Both the channel and the amount must be valid: "30" pays 30, while "30.5", an empty
        // string, "0" or an unknown channel show the failure toast and request nothing.
        PayChannel payChannel = PayChannels.of(channel);
        int money;
        try {
            money = Integer.parseInt(amount);
        } catch (NumberFormatException e) {
            money = 0;
        }
        if (payChannel == null || money <= 0) {
            ToastUtil.showToastRes(R.string.pay_fail);
            return;
        }
        // Drops any payer still waiting from an earlier attempt, so only the newest order gets
        // paid.
        unregisterOrderPayer();
        orderPayer = new OrderPayer(payActivity);
        EventBus.getDefault().register(orderPayer);
        // The order is requested only after the payer is registered, so an EventOrder posted for
        // this request finds it listening.
        payChannel.requestOrder(User.get().getIdx(), money);
    }

    /**
     * Hands the next order the backend creates to its channel's SDK. (The generated subscriber
     * index lists only onEvent(EventPayResult) for the dialog, so orders go to this object.)
     */
    public static final class OrderPayer {
        private final Activity activity;

        OrderPayer(Activity activity) {
            this.activity = activity;
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(EventOrder order) {
            // Unregisters before paying, so each payer handles exactly one order.
            EventBus.getDefault().unregister(this);
            // The channel is picked from the order's own type, not from the one the page chose.
            PayChannel payChannel = PayChannels.of(order.getType());
            if (payChannel != null && activity != null) {
                payChannel.pay(activity, order.getOrder());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventPayResult result) {
        // On success the sheet calls BaseSocket's updateCash4Charge and then dismisses itself; a
        // failure keeps the sheet open and shows the result's message.
        if (result.isSuccess()) {
            ToastUtil.showToastRes(R.string.pay_success);
            BaseSocket.getInstance().updateCash4Charge();
            dismiss();
        } else {
            ToastUtil.showToastText(result.getMsg());
        }
    }

    private void unregisterOrderPayer() {
        if (orderPayer != null && EventBus.getDefault().isRegistered(orderPayer)) {
            EventBus.getDefault().unregister(orderPayer);
        }
        orderPayer = null;
    }

    @Override
    public void onDestroy() {
        // Unregistering both objects stops a late order or pay result from reaching a destroyed
        // sheet.
        EventBus.getDefault().unregister(this);
        unregisterOrderPayer();
        super.onDestroy();
    }
}
