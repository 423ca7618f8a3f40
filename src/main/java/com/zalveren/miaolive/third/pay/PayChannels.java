package com.zalveren.miaolive.third.pay;

/**
 * The domestic pay channel a recharge page names ("alipay", "weixin", "heepay") or an order is
 * tagged with.
 */
public final class PayChannels {

    private PayChannels() {
    }

    /** The channel of a name, or null for an unknown one. */
    public static PayChannel of(String name) {
        if (name == null) {
            return null;
        }
        // Case-insensitive; the short forms "zfb" and "wx" map to the same channels as "alipay"
        // and "weixin".
        switch (name.toLowerCase()) {
            case "alipay":
            case "zfb":
                // Each call returns a new channel instance.
                return new AlipayChannel();
            case "weixin":
            case "wx":
                return new WeixinChannel();
            case "heepay":
                return new HeepayChannel();
            default:
                return null;
        }
    }

    public static PayChannel of(PayType type) {
        if (type == null) {
            return null;
        }
        switch (type) {
            case ALIPAY:
                return new AlipayChannel();
            case WEIXIN:
                return new WeixinChannel();
            case HEEPAY:
                return new HeepayChannel();
            // PayType values not listed here have no channel and give null, as a null type does.
            default:
                return null;
        }
    }
}
