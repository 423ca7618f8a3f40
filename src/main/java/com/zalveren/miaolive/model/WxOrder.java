package com.zalveren.miaolive.model;

/**
 * WeChat mini-program pay order handed over by the web page as JSON. code is true when the order
 * was created.
 */
public class WxOrder {

    /**
     * true means the order was created; only then do prepayId, appId and originalId hold an order.
     */
    private boolean code;
    private String prepayId;
    private String appId;
    private String originalId;

    public boolean getCode() {
        return code;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getAppId() {
        return appId;
    }

    public String getOriginalId() {
        return originalId;
    }
}
