package com.zalveren.miaolive.ui.activity;

import android.content.Context;
import android.content.Intent;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import httpsender.wrapper.param.Param;

/**
 * The recharge page: the H5 recharge list, with the domestic pay channels done by the app. The page
 * asks for a payment with android.onPay(channel, amount) (channel "weixin", "alipay" or "heepay");
 * the channel creates the order on the backend (EventOrder), hands it to the channel's SDK, and the
 * SDK's result (EventPayResult) is shown, the balance refreshed and the page reloaded.
 */
public class RechargeH5Activity extends WebActivity {

    static final String EXTRA_VIP = "recharge_vip";
    static final String EXTRA_TYPE = "recharge_type";
    static final String EXTRA_PARA = "recharge_para";
    static final String EXTRA_LEVEL = "recharge_level";

    public static Intent getIntent(Context context) {
        return getIntent(context, false);
    }

    /** vip: open the page on the VIP tab. */
    public static Intent getIntent(Context context, boolean vip) {
        Intent intent = new Intent(context, RechargeH5Activity.class);
        intent.putExtra(EXTRA_VIP, vip);
        return intent;
    }

    /** From a VIP charge popup: its type, product parameter and level, passed on to the page. */
    public static Intent getIntent(Context context, int type, int para, int level, boolean vip) {
        Intent intent = getIntent(context, vip);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_PARA, para);
        intent.putExtra(EXTRA_LEVEL, level);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.recharge);
    }

    @Override
    protected String pageUrl(Intent intent) {
        // The URL carries the user idx, the room socket's token and vip as 1 or 0.
        Param param = Param.get(ApiUrls.buildPayUrl("/Pay/H5Index"))
                .add("useridx", User.get().getIdx())
                .add("token", BaseSocket.getInstance().getToken())
                .add("vip", intent.getBooleanExtra(EXTRA_VIP, false) ? 1 : 0);
        // Only the popup variant sets these. Only type is tested, so the three extras always go
        // together.
        if (intent.hasExtra(EXTRA_TYPE)) {
            param.add("type", intent.getIntExtra(EXTRA_TYPE, 0))
                    .add("para", intent.getIntExtra(EXTRA_PARA, 0))
                    .add("level", intent.getIntExtra(EXTRA_LEVEL, 0));
        }
        return param.getUrl();
    }

    /** The page's onPay(channel, amount): creates an order of amount on that channel. */
    @Override
    public void onPayResult(String channel, String amount) {
        PayChannel payChannel = PayChannels.of(channel);
        int money;
        try {
            // The amount must be a whole number. For example, "12.5", "" or null fail to parse and
            // become 0, which ends in the fail toast.
            money = Integer.parseInt(amount);
        } catch (NumberFormatException e) {
            money = 0;
        }
        // An unknown channel or an amount of 0 or less gets the fail toast, and no order is made.
        if (payChannel == null || money <= 0) {
            ToastUtil.showToastRes(R.string.pay_fail);
            return;
        }
        payChannel.requestOrder(User.get().getIdx(), money);
    }

    /** The backend created the order: the channel's SDK takes it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventOrder order) {
        // The order's type picks the channel again, so its SDK pays. An unknown type drops the
        // order silently.
        PayChannel payChannel = PayChannels.of(order.getType());
        if (payChannel != null) {
            payChannel.pay(this, order.getOrder());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventPayResult result) {
        if (result.isSuccess()) {
            ToastUtil.showToastRes(R.string.pay_success);
            // On success the balance is refreshed and the page reloaded so it shows the new
            // amount. On failure the SDK's message is shown.
            BaseSocket.getInstance().updateCash4Charge();
            webView.reload();
        } else {
            ToastUtil.showToastText(result.getMsg());
        }
    }
}
